/*
 * Converts between JSON objects and OTPWidget values with Moshi. fromJson reads the object key by
 * key and stores each recognized field in a local. It then checks that the required id and data
 * were found before it builds the widget. toJson writes all seven fields back under the same JSON
 * names. Nested data, event_meta and styling values go through adapters obtained once at
 * construction, while strings, ints and booleans are read straight from the reader.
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
class KotshiOTPWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<OTPWidget>("KotshiJsonAdapter(OTPWidget)") {
  private val dataAdapter: JsonAdapter<OTPWidgetData> = moshi.adapter(OTPWidgetData::class.java, setOf(), "data")
  /**
   * The parameterized Map<String, String> type makes Moshi resolve an adapter that reads a JSON
   * object of string values into the eventMeta map.
   */
  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(java.util.Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")
  private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")
  /**
   * selectName returns a key's position in this list, so the order must match the branch numbers
   * in fromJson: "id" is 0, "type" is 2 and "event_meta" is 4, while an unlisted key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "version", "type", "data", "event_meta", "disabled", "styling")

  override fun fromJson(reader: JsonReader): OTPWidget? {
    // A JSON null in place of the whole object is consumed and yields null instead of a widget.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var widgetId: String? = null
    var version: Int? = null
    var viewTypeForBaseAdapter: String? = null
    var data: OTPWidgetData? = null
    var eventMeta: Map<String, String>? = null
    var disabled: Boolean? = null
    var styling: CustomStyling? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value is consumed without assigning. If "id":"a" is followed later by "id":null,
        // widgetId stays "a", but a non-null repeat overwrites the earlier value.
        0               -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else widgetId = reader.nextString()
        1               -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else version = reader.nextInt()
        2               -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else viewTypeForBaseAdapter = reader.nextString()
        // Unlike the scalar branches, a JSON null here is passed to the adapter, and a null result
        // is caught by the missing-data check after the loop.
        3               -> data = dataAdapter.fromJson(reader)
        4               -> eventMeta = eventMetaAdapter.fromJson(reader)
        5               -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else disabled = reader.nextBoolean()
        6               -> styling = stylingAdapter.fromJson(reader)
        -1              -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are consumed so that the loop stays aligned on the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Errors are collected rather than thrown one at a time, so a payload lacking both id and data
    // reports both in one JsonDataException.
    var result: StringBuilder? = null
    if (widgetId == null) {
      result = result.appendNullableError("widgetId", "id")
    }
    if (data == null) {
      result = result.appendNullableError("data")
    }
    if (result != null) {
      throw JsonDataException("$result (at path ${reader.path})")
    }
    // The !! assertions cannot fail here because the check above has already thrown whenever
    // either value was null.
    return OTPWidget(
        widgetId = widgetId!!,
        data = data!!,
        version=version,
        viewTypeForBaseAdapter=viewTypeForBaseAdapter,
        eventMeta=eventMeta,
        disabled=disabled,
        styling=styling
        )
  }

  /**
   * Every property is written in the fixed order below, including null ones; how a null appears is
   * left to the writer and the nested adapters.
   */
  override fun toJson(writer: JsonWriter, value_: OTPWidget?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value_.widgetId)
    writer.name("version")
    writer.value(value_.version)
    writer.name("type")
    writer.value(value_.viewTypeForBaseAdapter)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, value_.eventMeta)
    writer.name("disabled")
    writer.value(value_.disabled)
    writer.name("styling")
    stylingAdapter.toJson(writer, value_.styling)
    writer.endObject()
  }
}
