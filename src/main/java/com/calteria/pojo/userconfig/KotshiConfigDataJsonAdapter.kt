/*
 * Converts ConfigData to and from a JSON object with six fixed keys, using Moshi's streaming
 * reader and writer. toJson writes every key in one fixed order. fromJson accepts keys in any
 * order and matches each one to an index in options. It then copies a default-constructed
 * ConfigData, replacing only the properties that the JSON supplied.
 */
package com.calteria.pojo.userconfig

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiConfigDataJsonAdapter
(
): NamedJsonAdapter<ConfigData>("KotshiJsonAdapter(ConfigData)") {

  // selectName returns indices in this order, so the when branches in fromJson must stay aligned
  // with it.
  private val options: JsonReader.Options = JsonReader.Options.of( "phoneType", "phone_make", "from",
      "currentVersion", "simplFingerprint", "userId")

  override fun toJson(writer: JsonWriter, data: ConfigData?) {
    if (data == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("phoneType")
    writer.value(data.phoneType)
    writer.name("phone_make")
    writer.value(data.phone_make)
    writer.name("from")
    writer.value(data.from)
    writer.name("currentVersion")
    writer.value(data.currentVersion)
    writer.name("simplFingerprint")
    writer.value(data.simplFingerprint)
    writer.name("userId")
    writer.value(data.userId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ConfigData? {
    // A JSON null gives a null ConfigData, not an object filled with defaults.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var result: String? = null
    var result2: String? = null
    // from is an Int, so it starts at 0 and relies on isSet, not on nullness, to record whether
    // the key appeared.
    var result3 = 0
    var isSet = 0
    var result4: String? = null
    var isSet2 = 0
    var result5: String? = null
    var isSet3 = 0
    var result6: String? = null
    var isSet4 = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null for phoneType or phone_make is skipped and leaves its holder null, so the elvis
          // in the copy call keeps the default.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else result = reader.nextString()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else result2 = reader.nextString()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            result3 = reader.nextInt()
            isSet = 1
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else result4 = reader.nextString()
          // isSet2 is raised even when the value was null, so an explicit null replaces the
          // default currentVersion with null. The same holds for simplFingerprint and userId.
          isSet2 = 1
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else result5 = reader.nextString()
          isSet3 = 1
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else result6 = reader.nextString()
          isSet4 = 1
        }
        -1 -> {
          // selectName returns -1 without consuming an unknown name, so both the name and its
          // value are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Properties missing from the JSON keep the data class defaults.
    var data = ConfigData()
    // The arguments are positional, so they must follow the constructor order of ConfigData.
    // Example: {"from": 3} sets isSet to 1 and from to 3, and every other property keeps its
    // default.
    return data.copy(result ?: data.phoneType, result2 ?: data.phone_make, if (isSet == 0) data.from else result3,
        if (isSet2 == 0) data.currentVersion else result4, if (isSet3 == 0) data.simplFingerprint else result5,
        if (isSet4 == 0) data.userId else result6)
  }
}
