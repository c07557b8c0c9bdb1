/*
 * Converts ActionButtonWidget to and from JSON objects with Moshi, mapping the wire names disable,
 * type, id and event_meta onto the disabled, viewTypeForBaseAdapter, widgetId and eventMeta
 * properties. Nested data, event metadata and styling go through delegate adapters taken from the
 * Moshi instance at construction, while scalars are read straight from the reader. fromJson
 * gathers each field into a local, checks that data and id arrived, then builds the widget; toJson
 * writes the same names back in the same order.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

// @formatter:off
class KotshiActionButtonWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ActionButtonWidget>("KotshiJsonAdapter(ActionButtonWidget)") {
  
  private val dataAdapter: JsonAdapter<ActionButtonData> = moshi.adapter<ActionButtonData>(ActionButtonData::class.java, setOf(), "data")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter<CustomStyling?>(CustomStyling::class.java, setOf(), "styling")

  /**
   * selectName returns the position of a matched name in this list, so the when branches in
   * fromJson must keep this exact order; -1 means the name is not listed.
   */
  private val OPTIONS: JsonReader.Options = JsonReader.Options.of("disable", "type", "version", "data", "id", "event_meta", "styling")

  override fun fromJson(reader: JsonReader): ActionButtonWidget? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var disabled: Boolean? = null
    var hasviewTypeForBaseAdapter = false
    var viewTypeForBaseAdapter: String? = null
    var version: Int? = null
    var data: ActionButtonData? = null
    var widgetId: String? = null
    var eventMeta: Map<String, String>? = null
    var styling: CustomStyling? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(OPTIONS)) {
        // A JSON null for a scalar is consumed and leaves the local null, so it behaves like an
        // absent key.
        0 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else disabled = reader.nextBoolean()
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else viewTypeForBaseAdapter = reader.nextString()
          // The flag is set even when the value was null, so "type": null yields a null
          // viewTypeForBaseAdapter, while a missing key keeps the constructor default.
          hasviewTypeForBaseAdapter = true
        }
        2 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else version = reader.nextInt()
        3 -> data = dataAdapter.fromJson(reader)
        4 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else widgetId = reader.nextString()
        5 -> eventMeta = eventMetaAdapter.fromJson(reader)
        6 -> styling = stylingAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required fields are collected into one message before throwing, so an object lacking
    // both data and id names both, followed by the reader path.
    var _error_: StringBuilder? = null
    if (data == null) _error_ = _error_.appendNullableError("data")
    if (widgetId == null) _error_ = _error_.appendNullableError("widgetId", "id")
    if (_error_ != null) throw JsonDataException(_error_.append(" (at path ").append(reader.getPath()).append(')').toString())
    val _result = ActionButtonWidget(disabled = disabled, version = version,
        data = data!!, widgetId = widgetId!!, eventMeta = eventMeta,
        styling = styling)
    // Only the view type goes through copy; eventMeta and styling were passed to the constructor
    // directly, so a missing key there becomes null.
    return _result.copy(viewTypeForBaseAdapter = if (hasviewTypeForBaseAdapter) viewTypeForBaseAdapter else _result.viewTypeForBaseAdapter)
  }

  override fun toJson(writer: JsonWriter, instance: ActionButtonWidget?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // Every property is written even when null; whether null entries appear depends on the
    // writer's serializeNulls setting.
    writer.name("disable")
    writer.value(instance.disabled)
    writer.name("type")
    writer.value(instance.viewTypeForBaseAdapter)
    writer.name("version")
    writer.value(instance.version)
    writer.name("data")
    dataAdapter.toJson(writer, instance.data)
    writer.name("id")
    writer.value(instance.widgetId)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, instance.eventMeta)
    writer.name("styling")
    stylingAdapter.toJson(writer, instance.styling)
    writer.endObject()
  }
}
