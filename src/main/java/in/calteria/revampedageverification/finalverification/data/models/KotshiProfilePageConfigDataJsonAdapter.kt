/*
 * Reads and writes ProfilePageConfigData as a JSON object with the string fields "title" and
 * "subtitle" through Moshi. fromJson matches keys by their index in options and skips unknown
 * keys. Only after the object closes does it check that both fields were seen. It then throws one
 * JsonDataException that lists every missing field along with the reader path. toJson writes both
 * fields in a fixed order, or a JSON null for a null value.
 */
package `in`.calteria.revampedageverification.finalverification.data.models

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiProfilePageConfigDataJsonAdapter() :
    NamedJsonAdapter<ProfilePageConfigData>("KotshiJsonAdapter(ProfilePageConfigData)") {

  /**
   * selectName returns the index in this list (0 for title, 1 for subtitle) or -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "title",
    "subtitle"
  )

  override fun fromJson(reader: JsonReader): ProfilePageConfigData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()

    var title: String? = null
    var subtitle: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is skipped and keeps any value read before
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else title = reader.nextString()
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else subtitle = reader.nextString()

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Errors are collected rather than thrown at once, so an empty object {} reports both title
    // and subtitle in one message.
    var error: StringBuilder? = null
    if (title == null) {
      error = error.appendNullableError("title")
    }
    if (subtitle == null) {
      error = error.appendNullableError("subtitle")
    }
    if (error != null) {
      error.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(error.toString())
    }
    // These !! cannot fail, because the checks above throw whenever either field is still null.
    return ProfilePageConfigData(
      title!!,
      subtitle!!
    )
  }

  override fun toJson(writer: JsonWriter, data: ProfilePageConfigData?) {
    if (data == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("title")
    writer.value(data.title)
    writer.name("subtitle")
    writer.value(data.subtitle)
    writer.endObject()
  }

}
