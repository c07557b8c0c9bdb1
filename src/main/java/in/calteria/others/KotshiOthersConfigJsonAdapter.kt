/*
 * Converts OthersConfig to and from a JSON object with optional title and subtitle strings.
 * Reading skips unknown keys and JSON nulls, and writing always names both keys.
 */
package `in`.calteria.others

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class KotshiOthersConfigJsonAdapter : NamedJsonAdapter<OthersConfig>("KotshiJsonAdapter(OthersConfig)") {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): OthersConfig? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var title: String? = null
    var subtitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null title or subtitle is skipped, which leaves the local variable null instead of
        // failing.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else subtitle = reader.nextString()
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: OthersConfig? = null

    // Nothing is required here, so {} gives OthersConfig(null, null).
    result = OthersConfig(
      title,
      subtitle
    )

    return result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, config: OthersConfig?) {
    if (config == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    // Both keys are always named, and null values still go through writer.value.
    writer.value(config.title)
    writer.name("subtitle")
    writer.value(config.subtitle)
    writer.endObject()
  }
}
