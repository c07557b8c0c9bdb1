/*
 * Converts ContactDetails to and from a JSON object with the keys phoneNo, name and type, and
 * phoneNo is required. Reading uses no is-set flags, so a JSON null is treated the same as a
 * missing key. Once the object is closed, a missing phoneNo raises JsonDataException together with
 * the reader path. phoneNo and name are passed to the constructor, and type is copied in
 * afterwards only when it has a value.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiContactDetailsJsonAdapter : NamedJsonAdapter<ContactDetails>("KotshiJsonAdapter(ContactDetails)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "phoneNo"
      , "name"
      , "type"
  )

  override fun toJson(writer: JsonWriter, value: ContactDetails?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("phoneNo")
    writer.value(value.phoneNo)
    writer.name("name")
    writer.value(value.name)
    writer.name("type")
    writer.value(value.type)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ContactDetails? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ContactDetails>()
    // This stays null until a required field is found to be missing, and it then collects the
    // error text.
    var missingProperty: StringBuilder? = null
    var phoneNo_value: String? = null
    var name_value: String? = null
    var type_value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null is skipped and leaves the value at null, so it cannot be told apart from an
          // absent key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            phoneNo_value = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            name_value = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            type_value = reader.nextString()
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
    // This is checked after endObject, so a phoneNo that appears anywhere in the object counts.
    // Both {"name":"A"} and {"phoneNo":null} end up here.
    if (phoneNo_value == null) {
      missingProperty = missingProperty.appendNullableError("phoneNo")
    }
    if (missingProperty != null) {
      // The message ends with " (at path ", then reader.path, then ")", which places the failure
      // in the document.
      throw com.squareup.moshi.JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The !! cannot fail, because a null phoneNo has already thrown above. name goes straight to
    // the constructor, so an absent or null name yields null here rather than any default.
    val result = ContactDetails(
        phoneNo = phoneNo_value!!,
        name = name_value)
    return result.copy(
        type = (type_value ?: result.type)
    )
  }
}
