/*
 * Converts a TermsAndCondition to and from a JSON object with the keys "link" and "text". Both are
 * required. Their checks run one after another on a single error builder, so every missing field
 * shows up in one exception.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiTermsAndConditionJsonAdapter :
  NamedJsonAdapter<TermsAndCondition>("KotshiJsonAdapter(TermsAndCondition)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "link",
    "text"
  )

  override fun fromJson(reader: JsonReader): TermsAndCondition? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<TermsAndCondition>()
    }

    reader.beginObject()
    var link: String? = null
    // Both locals start as null, and only a non-null JSON string replaces them.
    var text: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            link = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            text = reader.nextString()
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
    var errorBuilder: StringBuilder? = null
    // Errors build up rather than stopping at the first one. {"text":"x"} reports only link, while
    // {} reports both link and text in one message.
    if (link == null) {
      errorBuilder = errorBuilder.appendNullableError("link")
    }
    if (text == null) {
      errorBuilder = errorBuilder.appendNullableError("text")
    }
    // Nothing is thrown until both checks have run, which keeps them in one combined message.
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // Both values are non-null here because any null case threw above. The arguments follow the
    // constructor's order: link, then text.
    val _result = TermsAndCondition(
        link!!,
        text!!
        )
    return _result
  }

  override fun toJson(writer: JsonWriter, value_: TermsAndCondition?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    // Keys are written in the same order as the options list, link first.
    writer.name("link")
    writer.value(value_.link)
    writer.name("text")
    writer.value(value_.text)
    writer.endObject()
  }
}
