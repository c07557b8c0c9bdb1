/*
 * Converts PrivacyPolicyFooter to and from JSON using only its type string. No other adapter is
 * needed, so this adapter takes no Moshi instance. Parsing skips unknown keys and requires type. A
 * missing or null type ends in a JsonDataException that carries the reader path.
 */
package `in`.calteria.profile.accountSettingsPage.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPrivacyPolicyFooterJsonAdapter : NamedJsonAdapter<PrivacyPolicyFooter>("KotshiJsonAdapter(PrivacyPolicyFooter)")
{
  private val options = JsonReader.Options.of("type")

  override fun toJson(writer: JsonWriter, item: PrivacyPolicyFooter?) {
    if (item == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(item.type)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PrivacyPolicyFooter? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Reading the NULL token separately keeps nextString from failing and lets the
          // required-field check below report a null type by name.
          type = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
            reader.skipValue()
            null
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Collects the names of required properties that were missing or null
    var errors: StringBuilder? = null
    // For example, {} or {"type":null} both reach this branch and throw, while
    // {"type":"PRIVACY_POLICY","extra":1} parses with the extra key skipped.
    if (type == null) {
      errors = errors.appendNullableError("type")
    }
    if (errors != null) {
      throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
    }

    return PrivacyPolicyFooter(
        type = type!!
    )
  }
}
