/*
 * Converts KeyRightIconData to and from a JSON object with three string members: "keyHtml",
 * "backgroundColor" and "imgUrl". All three are required. If any of them is missing or null, one
 * JsonDataException lists every failing name along with the reader's path. Other members are
 * skipped, and toJson writes the three strings back in the same order.
 */
package `in`.calteria.others.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

class KotshiKeyRightIconDataJsonAdapter : NamedJsonAdapter<KeyRightIconData>("KotshiJsonAdapter(KeyRightIconData)") {

  /**
   * The index of each name here is the branch number used by selectName in fromJson.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("keyHtml", "backgroundColor", "imgUrl")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): KeyRightIconData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var errorBuilder: StringBuilder? = null
    var keyHtml: String? = null
    var backgroundColor: String? = null
    var imgUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Skipping a JSON null leaves keyHtml null, so the check after the loop reports it just
          // as it would an absent key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            keyHtml = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            backgroundColor = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            imgUrl = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown name and its value are both skipped so that the loop continues at the next
          // member.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three checks run before any throw. For example, an object holding only "imgUrl" fails
    // with a message that names both keyHtml and backgroundColor.
    if (keyHtml == null) {
      errorBuilder = errorBuilder.appendNullableError("keyHtml")
    }
    if (backgroundColor == null) {
      errorBuilder = errorBuilder.appendNullableError("backgroundColor")
    }
    if (imgUrl == null) {
      errorBuilder = errorBuilder.appendNullableError("imgUrl")
    }
    if (errorBuilder != null) {
      throw JsonDataException(
        errorBuilder.append(" (at path ").append(reader.path).append(')')
          .toString())
    }
    // The `!!` assertions hold because any null has already caused the exception above.
    var result = KeyRightIconData(keyHtml!!, backgroundColor!!, imgUrl!!)
    return result
  }

  /**
   * Writes the three strings in the same order as the options list, nulls mapping to JSON null.
   */
  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: KeyRightIconData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("keyHtml")
    writer.value(value.keyHtml)
    writer.name("backgroundColor")
    writer.value(value.backgroundColor)
    writer.name("imgUrl")
    writer.value(value.imgUrl)
    writer.endObject()
  }

}
