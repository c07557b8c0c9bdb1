/*
 * Converts BubbleConfigData to and from a JSON object with three optional string colour fields,
 * using Moshi's streaming reader and writer. Reading keeps the last non-null string seen for each
 * known key and skips everything else. Writing emits the three keys in a fixed order.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class KotshiBubbleConfigDataJsonAdapter(
): NamedJsonAdapter<BubbleConfigData>("KotshiJsonAdapter(BubbleConfigData)") {
  /**
   * Option indexes 0, 1 and 2 follow this key order, and the when branches in fromJson depend on
   * it, so reordering these keys means reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("backgroundColor", "textColor",
      "borderColor")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): BubbleConfigData? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<BubbleConfigData>()
    }
    reader.beginObject()
    var backgroundColor: String? = null
    var textColor: String? = null
    var borderColor: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is consumed and leaves the colour null, the same as an absent key; an object
        // or array here makes nextString throw.
        0 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          backgroundColor = reader.nextString()
        }
        1 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          textColor = reader.nextString()
        }
        2 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          borderColor = reader.nextString()
        }
        -1 -> {
          // Unknown keys need both calls: skipName drops the name and skipValue drops its whole
          // value, nested or not, so the loop stays aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BubbleConfigData(
        backgroundColor = backgroundColor,
        textColor = textColor,
        borderColor = borderColor
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: BubbleConfigData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("backgroundColor")
    // A null colour reaches writer.value, which writes null, or drops the key when the writer is
    // not set to serialize nulls.
    writer.value(value.backgroundColor)
    writer.name("textColor")
    writer.value(value.textColor)
    writer.name("borderColor")
    writer.value(value.borderColor)
    writer.endObject()
  }
}
