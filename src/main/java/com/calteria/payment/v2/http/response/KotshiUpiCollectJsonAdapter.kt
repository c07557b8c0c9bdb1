/*
 * Converts a UPI collect entry between JSON and UpiCollect with Moshi's reader and writer alone.
 * title, type and provider are required and warningText is optional. disabled is tracked with a
 * separate flag so that an explicit JSON null can be told apart from a missing key, unlike the
 * UPIApp adapter, which treats both the same. toJson writes the five keys in a fixed order.
 */
package com.calteria.payment.v2.http.response

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiUpiCollectJsonAdapter : NamedJsonAdapter<UpiCollect>("KotshiJsonAdapter(UpiCollect)") {
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "type", "provider", "disabled", "warningText")

  override fun fromJson(reader: JsonReader): UpiCollect? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var title: String? = null
    var type: String? = null
    var provider: String? = null
    // disabledRead records whether the key appeared at all, since disabled alone is null both when
    // the key is absent and when its value is null.
    var disabled: Boolean? = null
    var disabledRead = false
    var warningText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          title = reader.nextString()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          type = reader.nextString()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          provider = reader.nextString()
        }
        3 -> {
          // Unlike the other branches, a null here does not continue, so the flag below is still
          // set and the null is kept as a real value.
          disabled = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextBoolean()
          }
          disabledRead = true
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          warningText = reader.nextString()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    // All three required checks run before throwing, so one exception lists every missing field.
    if (title == null) {
      errorBuilder = errorBuilder.appendNullableError("title")
    }
    if (type == null) {
      errorBuilder = errorBuilder.appendNullableError("type")
    }
    if (provider == null) {
      errorBuilder = errorBuilder.appendNullableError("provider")
    }
    if (errorBuilder != null) {
      throw JsonDataException("$errorBuilder (at path ${reader.path})")
    }
    // An explicit JSON null for "disabled" is kept; an absent key keeps the constructor's default.
    return UpiCollect(
        title = title!!,
        type = type!!,
        provider = provider!!,
        warningText = warningText
    ).let {
      // Traced: no disabled key keeps the constructor default, {"disabled": null} gives null, and
      // {"disabled": true} gives true; with a duplicate key the last value read wins.
      it.copy(
          disabled = if (disabledRead) disabled else it.disabled,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: UpiCollect?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("type")
    writer.value(value.type)
    writer.name("provider")
    writer.value(value.provider)
    writer.name("disabled")
    writer.value(value.disabled)
    writer.name("warningText")
    writer.value(value.warningText)
    writer.endObject()
  }
}
