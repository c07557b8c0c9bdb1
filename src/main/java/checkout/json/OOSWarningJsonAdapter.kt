/*
 * Converts OOSWarning widgets to and from JSON, using an adapter that Moshi supplies for the
 * nested OOSWarningData. Reading requires data and tracks event_meta, disable and type with
 * presence flags. Keys absent from the JSON keep the constructor's defaults, while explicit
 * values, including null, replace them. The widget is first built from data and styling, then
 * copied with the tracked properties. Writing emits the five keys in option order.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.OOSWarning
import `in`.core.checkout.model.OOSWarningData
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class OOSWarningJsonAdapter(moshi: Moshi) : NamedJsonAdapter<OOSWarning>("KotshiJsonAdapter(OOSWarning)") {
  private val dataAdapter: JsonAdapter<OOSWarningData> = moshi.adapter<OOSWarningData>(OOSWarningData::class.java, setOf(), "data")
  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")
  private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter<CustomStyling?>(CustomStyling::class.java, setOf(), "styling")
  /**
   * The JSON key is "disable" while the property is disabled, and toJson writes "disable" back, so
   * the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "event_meta", "disable",
      "styling", "type")

  override fun fromJson(reader: JsonReader): OOSWarning? {
    // A JSON null in place of the whole widget reads as null.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var __err: StringBuilder? = null
    reader.beginObject()
    var data: OOSWarningData? = null
    var eventMeta: Map<String, String>? = null
    var disabled: Boolean? = null
    var styling: CustomStyling? = null
    var viewTypeForBaseAdapter: String? = null
    // Each flag turns true as soon as its key is matched, before its value is read, so "type":
    // null sets viewTypeForBaseAdapter to null instead of leaving the default.
    var eventMetaSet: Boolean = false
    var disabledSet: Boolean = false
    var viewTypeForBaseAdapterSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = dataAdapter.fromJson(reader)
        }
        1 -> {
          eventMetaSet = true
          eventMeta = eventMetaAdapter.fromJson(reader)
        }
        2 -> {
          disabledSet = true
          disabled = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextBoolean()
          }
        }
        3 -> {
          // styling has no presence flag and goes straight into the constructor, so an absent
          // styling key gives null rather than any default.
          styling = stylingAdapter.fromJson(reader)
        }
        4 -> {
          viewTypeForBaseAdapterSet = true
          viewTypeForBaseAdapter = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }

    }
    reader.endObject()
    if (data == null) {
      __err = __err.appendNullableError("data")
    }
    if (__err != null) {
      __err.append(" (at path ").append(reader.getPath()).append(')')
      throw JsonDataException(__err.toString())
    } else {
      // For example, {"data": {…}, "type": null} builds the widget with the default eventMeta and
      // disabled, and copy then keeps those two and replaces the view type with null.
      val __result: OOSWarning = OOSWarning(
          data = data!!,
          styling = styling
      )
      // Properties absent from the JSON keep the constructor's defaults
      return __result.copy(
          eventMeta = if (eventMetaSet) eventMeta else __result.eventMeta,
          disabled = if (disabledSet) disabled else __result.disabled,
          viewTypeForBaseAdapter = if (viewTypeForBaseAdapterSet) viewTypeForBaseAdapter else __result.viewTypeForBaseAdapter
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OOSWarning?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, value_.eventMeta)
    writer.name("disable")
    writer.value(value_.disabled)
    writer.name("styling")
    stylingAdapter.toJson(writer, value_.styling)
    writer.name("type")
    writer.value(value_.viewTypeForBaseAdapter)
    writer.endObject()
  }
}
