/*
 * Converts FeedbackFormHeaderData to and from a flat JSON object of three strings, "image_url",
 * "title" and "subtitle", all of which are required. The loop reads the known keys and skips the
 * others. The checks after the loop gather every missing or null field into one message before any
 * object is built, so construction runs only with all three strings set.
 */
package `in`.calteria.feedback.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFeedbackFormHeaderDataJsonAdapter : NamedJsonAdapter<FeedbackFormHeaderData>("KotshiJsonAdapter(FeedbackFormHeaderData)") {
  private val options: JsonReader.Options = JsonReader.Options.of("image_url", "title", "subtitle")
  override fun fromJson(reader: JsonReader): FeedbackFormHeaderData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var err: StringBuilder? = null
    reader.beginObject()
    var imageUrl: String? = null
    var title: String? = null
    var subTitle: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is consumed and treated as absent, so it fails the check below just like a
          // missing key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            imageUrl = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subTitle = reader.nextString()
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
    // For example, an object holding only "title" produces errors for imageUrl and subTitle
    // together, each naming its JSON key as well.
    if (imageUrl == null) {
      err = err.appendNullableError("imageUrl", "image_url")
    }
    if (title == null) {
      err = err.appendNullableError("title")
    }
    if (subTitle == null) {
      err = err.appendNullableError("subTitle", "subtitle")
    }
    if (err != null) {
      throw JsonDataException(err.append(" (at path ").append(reader.path).append(')').toString())
    }
    // Reached only when all three strings are non-null, because any null has already caused the
    // throw above.
    return FeedbackFormHeaderData(
        imageUrl = imageUrl!!,
        title = title!!,
        subTitle = subTitle!!)
  }

  override fun toJson(writer: JsonWriter, `value`: FeedbackFormHeaderData?) {
    if (`value` == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // The keys written here are the same as in options, so the output of toJson reads back through
    // fromJson.
    writer.name("image_url")
    writer.value(`value`.imageUrl)
    writer.name("title")
    writer.value(`value`.title)
    writer.name("subtitle")
    writer.value(`value`.subTitle)
    writer.endObject()
  }
}
