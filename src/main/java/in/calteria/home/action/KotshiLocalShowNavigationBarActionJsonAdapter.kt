/*
 * Converts LocalShowNavigationBarAction to and from a JSON object holding just "type", a required
 * string. fromJson skips unknown keys and throws JsonDataException when "type" is missing or null.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiLocalShowNavigationBarActionJsonAdapter() : NamedJsonAdapter<LocalShowNavigationBarAction>("KotshiJsonAdapter(LocalShowNavigationBarAction)") {
  /**
   * Index 0 is "type". selectName gives -1 for any other key, and that key and its whole value are
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  override fun toJson(writer: JsonWriter, action: LocalShowNavigationBarAction?) {
    if (action == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(action.type)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): LocalShowNavigationBarAction? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var type: String? = null
    var errorBuilder: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If "type" occurs twice, the later string wins. A later null is skipped, which keeps the
        // earlier string.
        0 -> if (reader.peek() != JsonReader.Token.NULL) type = reader.nextString() else reader.skipValue()
      }
    }
    reader.endObject()
    if (type == null) {
      errorBuilder = errorBuilder.appendNullableError("type")
    }
    if (errorBuilder != null) throw JsonDataException("$errorBuilder (at path ${reader.path})")
    // type is non-null here, since a null one threw on the line above.
    return LocalShowNavigationBarAction(type = type!!)
  }
}
