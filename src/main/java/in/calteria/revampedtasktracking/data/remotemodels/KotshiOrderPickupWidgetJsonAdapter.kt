/*
 * Converts between JSON objects and OrderPickupWidget with Moshi, requiring id and data and
 * treating the remaining fields as optional. disabled, animate and eventMeta are handled
 * differently. fromJson records whether each of these keys appeared and builds the widget without
 * them, so the model's own defaults apply. It then copies in only the values that were present.
 * Nested data, eventMeta and styling go through adapters fetched once from the Moshi instance, and
 * toJson writes all eight properties in the order of the options list.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

// Generated code from Kotshi. Do not modify!
class KotshiOrderPickupWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<OrderPickupWidget>("KotshiJsonAdapter(OrderPickupWidget)") {
  private val dataAdapter: JsonAdapter<OrderPickupData> = moshi.adapter(OrderPickupData::class.java, setOf(), "data")
  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(java.util.Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")
  private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")
  /**
   * Branch numbers in fromJson follow this order, so "disabled" is 0, "animate" is 4 and
   * "eventMeta" is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("disabled", "id", "type", "data", "animate", "version", "eventMeta", "styling")

  override fun fromJson(reader: JsonReader): OrderPickupWidget? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    // These flags tell an absent key from one sent as null, since the value locals are null in
    // both cases.
    var disabledIsPresent: Boolean = false
    var animateIsPresent: Boolean = false
    var eventMetaIsPresent: Boolean = false
    reader.beginObject()
    var widgetId: String? = null
    var viewTypeForBaseAdapter: String? = null
    var data: OrderPickupData? = null
    var version: Int? = null
    var styling: CustomStyling? = null
    var disabled: Boolean? = null
    var animate: Boolean? = null
    var eventMeta: Map<String, String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0               -> {
            // The flag is set even when the value is JSON null, so "disabled": null replaces the
            // model's default with null, while an absent key keeps the default.
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else disabled = reader.nextBoolean()
            disabledIsPresent = true
          }
        1               -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else widgetId = reader.nextString()
        2               -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else viewTypeForBaseAdapter = reader.nextString()
        3               -> data = dataAdapter.fromJson(reader)
        4               -> {
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else animate = reader.nextBoolean()
            animateIsPresent = true
          }
        5               -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else version = reader.nextInt()
        // A JSON null goes through the adapter here and still marks eventMeta as present.
        6               -> { eventMeta = eventMetaAdapter.fromJson(reader)
            eventMetaIsPresent = true
          }
        7               -> styling = stylingAdapter.fromJson(reader)
        -1              -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: StringBuilder? = null
    // As with the other checks, a missing id and a missing data are gathered into one message
    // before the exception is thrown.
    if (widgetId == null) {
      result = result.appendNullableError("widgetId", "id")
    }
    if (data == null) {
      result = result.appendNullableError("data")
    }
    if (result != null) {
      throw JsonDataException("$result (at path ${reader.path})")
    }
    // The constructor call leaves out disabled, animate and eventMeta so their declared defaults
    // are used, and the copy below replaces each one only when its flag is set. For example, a
    // payload with "animate": true and no "disabled" yields animate = true and the default
    // disabled.
    return OrderPickupWidget(
        widgetId = widgetId!!,
        data = data!!,
        version=version,
        viewTypeForBaseAdapter=viewTypeForBaseAdapter,
        styling=styling
        ).let {
      // Fields with defaults are only overridden when they appeared in the JSON.
      it.copy(
          disabled = if (disabledIsPresent) disabled else it.disabled,
          animate = if (animateIsPresent) animate else it.animate,
          eventMeta = if (eventMetaIsPresent) eventMeta else it.eventMeta
          )
    }
  }

  /**
   * disabled, animate and eventMeta are written whether or not they hold defaults, so reading the
   * output back treats all three as present.
   */
  override fun toJson(writer: JsonWriter, value_: OrderPickupWidget?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("disabled")
    writer.value(value_.disabled)
    writer.name("id")
    writer.value(value_.widgetId)
    writer.name("type")
    writer.value(value_.viewTypeForBaseAdapter)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("animate")
    writer.value(value_.animate)
    writer.name("version")
    writer.value(value_.version)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value_.eventMeta)
    writer.name("styling")
    stylingAdapter.toJson(writer, value_.styling)
    writer.endObject()
  }
}
