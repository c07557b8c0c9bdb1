/*
 * Converts PartnerPhoneAction to and from a JSON object with keys phone_number and type, both
 * required strings. toJson writes both keys in a fixed order. fromJson reads keys in any order by
 * matching them against the options table, then checks that both were found before building the
 * object. A top-level JSON null maps to a Kotlin null in both directions.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiPartnerPhoneActionJsonAdapter : NamedJsonAdapter<PartnerPhoneAction>("KotshiJsonAdapter(PartnerPhoneAction)") {
  /**
   * selectName returns the position of the matched name in this list, so phone_number gives 0 and
   * type gives 1, and the when branches below rely on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone_number", "type")

  override fun toJson(writer: JsonWriter, value_: PartnerPhoneAction?) {
    if (value_ == null) {
    	writer.nullValue()
    	return
    }
    writer.beginObject()
    writer.name("phone_number")
    writer.value(value_.phoneNumber)
    writer.name("type")
    writer.value(value_.type)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PartnerPhoneAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PartnerPhoneAction>()

    var phoneNumber: kotlin.String? = null
    var type: kotlin.String? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is consumed and skipped, which leaves the field null, so it
          // counts as missing in the check after the loop.
          phoneNumber = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          } else {
            reader.nextString()
          }
        }
        1 -> {
          type = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          } else {
            reader.nextString()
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

    // Collect every missing required field before failing
    var errorBuilder: StringBuilder? = null
    if (phoneNumber == null) {
      errorBuilder = errorBuilder.appendNullableError("phoneNumber", "phone_number")
    }
    if (type == null) {
      errorBuilder = errorBuilder.appendNullableError("type")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }

    val result = PartnerPhoneAction(
        phoneNumber = phoneNumber!!,
        type = type!!)
    return result
  }
}
