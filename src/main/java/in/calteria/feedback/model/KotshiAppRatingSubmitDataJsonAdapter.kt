/*
 * Converts between AppRatingSubmitData and a JSON object with a single "title" key, using Moshi's
 * JsonReader and JsonWriter. fromJson reads the title and skips every other key. It throws
 * JsonDataException when the title is missing or null. toJson writes the object back under the
 * same key.
 */
package `in`.calteria.feedback.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAppRatingSubmitDataJsonAdapter : NamedJsonAdapter<AppRatingSubmitData>("KotshiJsonAdapter(AppRatingSubmitData)") {
  private val options: JsonReader.Options = JsonReader.Options.of("title")
  override fun fromJson(reader: JsonReader): AppRatingSubmitData? {
    // A JSON null as the whole value consumes the null token and returns null instead of an
    // object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var err: StringBuilder? = null
    reader.beginObject()
    var title: String? = null
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, which is 0 for "title", or -1 for any
      // other name.
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent title and a title given as JSON null both leave title null and fail here.
    if (title == null) {
      err = err.appendNullableError("title")
    }
    if (err != null) {
      // The message is the collected field error followed by the reader's current path.
      throw JsonDataException(err.append(" (at path ").append(reader.path).append(')').toString())
    }
    return AppRatingSubmitData(
        title = title!!)
  }

  override fun toJson(writer: JsonWriter, `value`: AppRatingSubmitData?) {
    if (`value` == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(`value`.title)
    writer.endObject()
  }
}
