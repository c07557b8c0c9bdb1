/*
 * Converts SosButtonData to and from a JSON object whose "url" and "phone" keys map to iconUrl and
 * phoneNumber. toJson writes both keys in a fixed order. fromJson accepts them in any order, skips
 * unknown keys, and throws if either value is absent or null.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSosButtonDataJsonAdapter : NamedJsonAdapter<SosButtonData>("KotshiJsonAdapter(SosButtonData)") {
  
  /**
   * selectName returns the position of the matched key in this list, so branch 0 is "url" and
   * branch 1 is "phone". Reordering the list without changing the when branches would swap the two
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "url",
      "phone"
  )
  
  override fun toJson(writer: JsonWriter, value: SosButtonData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("url")
    writer.value(value.iconUrl)
    writer.name("phone")
    writer.value(value.phoneNumber)
    writer.endObject()
  }
  
  override fun fromJson(reader: JsonReader): SosButtonData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _missingProperty: StringBuilder? = null
    reader.beginObject()
    var iconUrl: String? = null
    var phoneNumber: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is skipped and leaves the local null, so {"url":null} counts as
          // missing. With a duplicate key, the last non-null value wins.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            iconUrl = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            phoneNumber = reader.nextString()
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
    // Both checks add to the same builder, so parsing {} reports iconUrl and phoneNumber together
    // in one JsonDataException.
    if (iconUrl == null) _missingProperty = _missingProperty.appendNullableError("iconUrl", "url")
    if (phoneNumber == null) _missingProperty = _missingProperty.appendNullableError("phoneNumber", "phone")
    if (_missingProperty != null) {
      throw JsonDataException("$_missingProperty (at path ${reader.path})")
    } else {
      return SosButtonData(
          iconUrl!!,
          phoneNumber!!
      )
    }
  }
}
