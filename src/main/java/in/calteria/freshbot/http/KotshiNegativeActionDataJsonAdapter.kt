/*
 * Converts an object with four strings (title, subtitle, open_cta_text, close_cta_text) to and
 * from JSON. fromJson reads keys in any order and skips unknown keys and explicit nulls. It then
 * checks all four and throws one JsonDataException listing every one still missing, with the
 * reader's path appended. No field has a default, so the object is built only once all four are
 * present. toJson writes the four keys in the same order as options.
 */
package `in`.calteria.freshbot.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/** JsonAdapter for [NegativeActionData].  */
class KotshiNegativeActionDataJsonAdapter
  : NamedJsonAdapter<NegativeActionData>("KotshiJsonAdapter(NegativeActionData)"
) {
  // Index order here is the contract with the branches in fromJson.
  private val options: JsonReader.Options = JsonReader.Options.of(
	"title",
	"subtitle",
	"open_cta_text",
	"close_cta_text"
  )

  override fun fromJson(reader: JsonReader): NegativeActionData? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<NegativeActionData>()
    }
    reader.beginObject()
    var _missingProperties: StringBuilder? = null
    var title: String? = null
    var subtitle: String? = null
    var openCtaText: String? = null
    var closeCtaText: String? = null
    // hasNext turns false at the closing brace, so the loop stops at the end of this object and
    // endObject below can consume it.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0-> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        1-> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subtitle = reader.nextString()
          }
        }
        2-> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            openCtaText = reader.nextString()
          }
        }
        3-> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            closeCtaText = reader.nextString()
          }
        }
        -1-> {
          //unknown name, skip
          reader.skipName()
          // Both the name and its value must be skipped to leave the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    
    // For example, {"title":"T","open_cta_text":null} reports subtitle, openCtaText and
    // closeCtaText together in one message.
    if (title == null) {
      _missingProperties = _missingProperties.appendNullableError("title")
    }
    if (subtitle == null) {
      _missingProperties = _missingProperties.appendNullableError("subtitle")
    }
    if (openCtaText == null) {
      _missingProperties = _missingProperties.appendNullableError("openCtaText", "open_cta_text")
    }
    if (closeCtaText == null) {
      _missingProperties = _missingProperties.appendNullableError("closeCtaText", "close_cta_text")
    }

    if (_missingProperties != null) {
      throw JsonDataException(_missingProperties.append(" (at path ").append(reader.getPath()).append(')').toString())
    }

    // None of the !! operators can fail here, since every null case has already thrown above.
    return NegativeActionData(
		title = title!!,
		subtitle = subtitle!!,
		openCtaText = openCtaText!!,
		closeCtaText = closeCtaText!!
    )
  }

  override fun toJson(writer: JsonWriter, value: NegativeActionData?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("title")
      writer.value(value.title)
      writer.name("subtitle")
      writer.value(value.subtitle)
      writer.name("open_cta_text")
      writer.value(value.openCtaText)
      writer.name("close_cta_text")
      writer.value(value.closeCtaText)
      writer.endObject()
    }
  }
}
