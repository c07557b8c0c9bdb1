/*
 * Converts an object with one required string, title, to and from JSON. fromJson ignores every
 * other key and treats a missing or null title as an error, and toJson writes only the title key.
 */
package `in`.calteria.freshbot.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/** JsonAdapter for [PositiveActionData].  */
class KotshiPositiveActionDataJsonAdapter
  : NamedJsonAdapter<PositiveActionData>("KotshiJsonAdapter(PositiveActionData)"
) {
  private val options: JsonReader.Options = JsonReader.Options.of(
	"title"
  )

  override fun fromJson(reader: JsonReader): PositiveActionData? {
    // A JSON null in place of the object returns null without reading further.
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<PositiveActionData>()
    }
    reader.beginObject()
    var _missingProperties: StringBuilder? = null
    var title: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0-> {
          // An explicit null is skipped, so {"title":null} fails the check below the same way {}
          // does.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        -1-> {
          //unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    
    if (title == null) {
      _missingProperties = _missingProperties.appendNullableError("title")
    }

    if (_missingProperties != null) {
      // The message is the missing-name text followed by the reader's path in parentheses.
      throw JsonDataException(_missingProperties.append(" (at path ").append(reader.getPath()).append(')').toString())
    }

    return PositiveActionData(
		title = title!!
    )
  }

  override fun toJson(writer: JsonWriter, value: PositiveActionData?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("title")
      writer.value(value.title)
      writer.endObject()
    }
  }
}
