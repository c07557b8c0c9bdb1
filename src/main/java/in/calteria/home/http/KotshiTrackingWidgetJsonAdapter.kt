/*
 * Converts TrackingWidget to and from JSON, using a camelCase "eventMeta" key and a "disable" key
 * for the disabled flag. Only disabled is passed to the constructor. eventMeta, type and styling
 * are each tracked by their own bit in diff0 and applied afterwards through copy, so a key absent
 * from the JSON keeps whatever the constructor gives that property.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
class KotshiTrackingWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TrackingWidget>("KotshiJsonAdapter(TrackingWidget)") {

  private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, emptySet(), "styling")

  private val options: JsonReader.Options = JsonReader.Options.of(
      "disable",
      "eventMeta",
      "type",
      "styling")

  override fun fromJson(reader: JsonReader): TrackingWidget? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    var mutable: Map<String, String>? = null
    var customStyling: CustomStyling? = null
    // A cleared bit marks a property that was present in the JSON.
    var diff0: Int = -1
    reader.beginObject()
    var type: String? = null
    var disabled: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else disabled = reader.nextBoolean()

        1 -> {
          mutable = eventMetaAdapter.fromJson(reader)
          diff0 = diff0 and 0xffffffbf.toInt()
          }

        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else type = reader.nextString()
          // The bit is cleared even when the value was a JSON null, so "type": null replaces the
          // default viewTypeForBaseAdapter with null instead of keeping it.
          diff0 = diff0 and 0xffffff7f.toInt()
          }

        3 -> {
          customStyling = stylingAdapter.fromJson(reader)
          diff0 = diff0 and 0xfffffeff.toInt()
          }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          continue
        }
      }
    }
    reader.endObject()
    val result = TrackingWidget(
        disabled = disabled
    )
    // For {"type":"x"} only 0x80 is cleared, giving diff0 0xffffff7f. The 0x80 test yields 0, so
    // viewTypeForBaseAdapter becomes "x". The 0x40 and 0x100 tests stay nonzero, so eventMeta and
    // styling keep their defaults.
    return result.copy(
        eventMeta = if ((diff0 and 0x00000040) == 0) mutable else result.eventMeta,
        viewTypeForBaseAdapter = if ((diff0 and 0x00000080) == 0) type else result.viewTypeForBaseAdapter,
        styling = if ((diff0 and 0x00000100) == 0) customStyling else result.styling)
  }

  override fun toJson(writer: JsonWriter, widget: TrackingWidget?) {
    if (widget == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // The flag goes out under "disable", the same key fromJson reads.
    writer.name("disable")
    writer.value(widget.disabled)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, widget.eventMeta)
    writer.name("type")
    writer.value(widget.viewTypeForBaseAdapter)
    writer.name("styling")
    stylingAdapter.toJson(writer, widget.styling)
    writer.endObject()
  }
}
