/*
 * Reads and writes a channel entry with four required strings (id, title, subtitle, button_text)
 * and an optional integer upload_type. fromJson walks the object once, storing each known key and
 * skipping unknown ones. It then checks the four strings and throws a single JsonDataException
 * naming all that are absent or null. uploadType is applied afterwards through copy, and only when
 * its key appeared, so the constructor default survives when the key is absent. toJson writes all
 * five keys in a fixed order.
 */
package `in`.calteria.freshbot.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/** JsonAdapter for [InactiveChannel].  */
class KotshiInactiveChannelJsonAdapter
  : NamedJsonAdapter<InactiveChannel>("KotshiJsonAdapter(InactiveChannel)"
) {
  // Positions 0 to 4 must stay aligned with the when branches in fromJson.
  private val options: JsonReader.Options = JsonReader.Options.of(
	"id",
	"title",
	"subtitle",
	"button_text",
	"upload_type"
  )

  override fun fromJson(reader: JsonReader): InactiveChannel? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<InactiveChannel>()
    }
    reader.beginObject()
    var _missingProperties: StringBuilder? = null
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var buttonText: String? = null
    var upload_type_isSet = false
    var upload_type: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0-> {
          // A null is skipped, not stored, so a later null cannot erase an earlier value of a
          // repeated key, and a null id is reported as missing.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            id = reader.nextString()
          }
        }
        1-> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        2-> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subtitle = reader.nextString()
          }
        }
        3-> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            buttonText = reader.nextString()
          }
        }
        4-> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt fails on a value that is not an integer, such as 1.5, rather than rounding
            // it.
            upload_type = reader.nextInt()
          }
          // Set even for an explicit null, so {"upload_type":null} gives uploadType null, while an
          // absent key keeps the default from the constructor.
          upload_type_isSet = true
        }
        -1-> {
          //unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    
    if (id == null) {
      _missingProperties = _missingProperties.appendNullableError("id")
    }
    if (title == null) {
      _missingProperties = _missingProperties.appendNullableError("title")
    }
    if (subtitle == null) {
      _missingProperties = _missingProperties.appendNullableError("subtitle")
    }
    if (buttonText == null) {
      _missingProperties = _missingProperties.appendNullableError("buttonText", "button_text")
    }

    if (_missingProperties != null) {
      throw JsonDataException(_missingProperties.append(" (at path ").append(reader.getPath()).append(')').toString())
    }

    val result = InactiveChannel(
		id = id!!,
		title = title!!,
		subtitle = subtitle!!,
		buttonText = buttonText!!
    )
    // For example, {"id":"a","title":"t","subtitle":"s","button_text":"b","upload_type":2} yields
    // uploadType 2, and dropping the last key yields the default.
    return result.copy(
		uploadType = if (upload_type_isSet) upload_type else result.uploadType
	)
  }

  override fun toJson(writer: JsonWriter, value: InactiveChannel?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("id")
      writer.value(value.id)
      writer.name("title")
      writer.value(value.title)
      writer.name("subtitle")
      writer.value(value.subtitle)
      writer.name("button_text")
      writer.value(value.buttonText)
      writer.name("upload_type")
      // When uploadType is null, whether the key is written depends on the writer's serializeNulls
      // setting.
      writer.value(value.uploadType)
      writer.endObject()
    }
  }
}
