/*
 * Reads and writes Dortarix as a JSON object with the one required key is_cred_installed. fromJson
 * skips unknown keys and treats a JSON null as missing. After the object ends, a missing flag
 * triggers a JsonDataException that carries the property name, the JSON name and the reader path;
 * toJson writes the flag back under the same key.
 */
package com.calteria.payment.v2.http.request

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiDortarixJsonAdapter internal constructor() : NamedJsonAdapter<Dortarix>("KotshiJsonAdapter(Dortarix)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "is_cred_installed")

  override fun fromJson(reader: JsonReader): Dortarix? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Dortarix>()
    reader.beginObject()
    var isCredInstalled: Boolean = false
    // Set only when a real boolean was read, so {"is_cred_installed":false} passes while {} or
    // {"is_cred_installed":null} fails below.
    var isCredInstalled_isPresent: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isCredInstalled = reader.nextBoolean()
            isCredInstalled_isPresent = true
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
    if (!isCredInstalled_isPresent) {
      // Starts the error message for the missing required property
      errorBuilder = null.appendNullableError("isCredInstalled", "is_cred_installed")
    }
    // E.g. {} produces a message naming isCredInstalled and is_cred_installed, followed by the
    // path where the reader stands after closing the object.
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    val result = Dortarix(
        isCredInstalled = isCredInstalled)
    return result
  }

  override fun toJson(writer: JsonWriter, value: Dortarix?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("is_cred_installed").value(value.isCredInstalled)
    writer.endObject()
  }
}
