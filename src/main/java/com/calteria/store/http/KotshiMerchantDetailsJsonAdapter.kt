/*
 * Converts MerchantDetails to and from a JSON object with text and icon keys, where text is
 * required and icon is optional. fromJson reads both keys like the other adapters, then checks
 * text after the object is closed and throws a JsonDataException if it is missing.
 */
package com.calteria.store.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiMerchantDetailsJsonAdapter : NamedJsonAdapter<MerchantDetails>("KotshiJsonAdapter(MerchantDetails)") {
  /**
   * Index 0 is text and index 1 is icon, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "icon")

  override fun toJson(writer: JsonWriter, `value`: MerchantDetails?) {
    if (`value` == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("text")
    writer.value(`value`.text)
    writer.name("icon")
    writer.value(`value`.icon)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): MerchantDetails? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var text: String? = null
    var icon: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            text = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            icon = reader.nextString()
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
    // The builder stays null unless a required field is missing, so a non-null builder means the
    // input is rejected.
    var error: StringBuilder? = null
    // Text is null here both when the key is absent and when its value was an explicit null, since
    // nulls are skipped.
    if (text == null) {
      error = error.appendNullableError("text")
    }
    if (error != null) {
      // The path is read after endObject, so the message locates the whole object rather than one
      // field.
      throw JsonDataException("$error (at path ${reader.path})")
    }
    // text!! cannot fail at this point because a null text has already caused a throw above.
    return MerchantDetails(
        text = text!!,
        icon = icon
    )
  }
}
