/*
 * Converts LocalHideNavigationBarAction to and from a JSON object whose only field is "type".
 * toJson and fromJson share one options table, and fromJson throws JsonDataException unless "type"
 * holds a non-null string.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiLocalHideNavigationBarActionJsonAdapter() : NamedJsonAdapter<LocalHideNavigationBarAction>("KotshiJsonAdapter(LocalHideNavigationBarAction)") {
  /**
   * selectName matches keys against this table. It returns 0 for "type" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  override fun toJson(writer: JsonWriter, action: LocalHideNavigationBarAction?) {
    if (action == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(action.type)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): LocalHideNavigationBarAction? {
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
        // A JSON null is consumed but leaves type null, so {"type":null} fails below just as a
        // missing key does.
        0 -> if (reader.peek() != JsonReader.Token.NULL) type = reader.nextString() else reader.skipValue()
      }
    }
    reader.endObject()
    if (type == null) {
      errorBuilder = errorBuilder.appendNullableError("type")
    }
    if (errorBuilder != null) throw JsonDataException("$errorBuilder (at path ${reader.path})")
    // The !! cannot fail here, because a null type has already thrown.
    return LocalHideNavigationBarAction(type = type!!)
  }
}
