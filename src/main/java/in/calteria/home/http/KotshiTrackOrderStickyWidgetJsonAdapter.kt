/*
 * Converts TrackOrderStickyWidget to and from JSON. Most fields are parsed into locals and passed
 * to the constructor, so a missing key leaves that field null. event_meta is left out of the
 * constructor call and applied afterwards through copy, and only when the key appeared. That way
 * the class's own value survives when the key is absent. toJson writes all eight keys, with "type"
 * taken from viewTypeForBaseAdapter.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
class KotshiTrackOrderStickyWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TrackOrderStickyWidget>("KotshiJsonAdapter(TrackOrderStickyWidget)") {

  private val dataAdapter: JsonAdapter<TrackOrderStickyWidgetData> = moshi.adapter(TrackOrderStickyWidgetData::class.java, emptySet(), "data")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, emptySet(), "styling")

  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "version",
      "disabled",
      "reference_id",
      "data",
      "type",
      "event_meta",
      "styling")

  override fun fromJson(reader: JsonReader): TrackOrderStickyWidget? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    // Holds the parsed event_meta map apart from the constructor call, so that a missing key can
    // be told apart from an explicit null.
    var mutable: Map<String, String>? = null
    // A cleared bit marks a property that was present in the JSON.
    var diff0: Int = -1
    reader.beginObject()
    var widgetId: String? = null
    var version: Int? = null
    var disabled: Boolean? = null
    var referenceId: String? = null
    var data: TrackOrderStickyWidgetData? = null
    var type: String? = null
    var styling: CustomStyling? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else widgetId = reader.nextString()

        // A JSON null is skipped and leaves version null; otherwise the value must be readable by
        // nextInt.
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else version = reader.nextInt()

        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else disabled = reader.nextBoolean()

        3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else referenceId = reader.nextString()

        4 -> data = dataAdapter.fromJson(reader)

        5 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else type = reader.nextString()

        6 -> {
          mutable = eventMetaAdapter.fromJson(reader)
          // Clearing the bit records that the key was present even when the map parsed to null.
          diff0 = diff0 and 0xffffffbf.toInt()
          }

        7 -> styling = stylingAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          continue
        }
      }
    }
    reader.endObject()
    val result = TrackOrderStickyWidget(
        widgetId = widgetId,
        version = version,
        disabled = disabled,
        referenceId = referenceId,
        data = data,
        viewTypeForBaseAdapter = type,
        styling = styling
    )
    // With no event_meta key diff0 stays -1, and -1 and 0x40 is 0x40, so result.eventMeta is kept;
    // once the key is read diff0 is 0xffffffbf, the mask gives 0, and mutable replaces it, null
    // included.
    return result.copy(eventMeta = if ((diff0 and 0x00000040) == 0) mutable else result.eventMeta)
  }

  override fun toJson(writer: JsonWriter, widget: TrackOrderStickyWidget?) {
    if (widget == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(widget.widgetId)
    writer.name("version")
    writer.value(widget.version)
    writer.name("disabled")
    writer.value(widget.disabled)
    writer.name("reference_id")
    writer.value(widget.referenceId)
    writer.name("data")
    dataAdapter.toJson(writer, widget.data)
    writer.name("type")
    // viewTypeForBaseAdapter is written under "type", the same key fromJson reads it from.
    writer.value(widget.viewTypeForBaseAdapter)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, widget.eventMeta)
    writer.name("styling")
    stylingAdapter.toJson(writer, widget.styling)
    writer.endObject()
  }
}
