/*
 * Converts a UPI app entry between JSON and UPIApp using only Moshi's reader and writer. Every
 * field is a string or a boolean, so no nested adapter is needed and the constructor takes no
 * Moshi. title, type and imageUrl are required; upi_id, subtitle, bank_name and warningText become
 * null when absent or null. disabled is applied afterwards so the UPIApp default survives when the
 * JSON gives no value. toJson writes all eight keys in a fixed order.
 */
package com.calteria.payment.v2.http.response

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiUPIAppJsonAdapter :
  NamedJsonAdapter<UPIApp>("KotshiJsonAdapter(UPIApp)") {

  /**
   * Branch numbers in fromJson follow this order, and upi_id and bank_name are the JSON spellings
   * of upiId and bankName.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "upi_id", "type", "imageUrl", "subtitle", "bank_name", "disabled", "warningText")

  override fun fromJson(reader: JsonReader): UPIApp? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var title: String? = null
    var upiId: String? = null
    var type: String? = null
    var imageUrl: String? = null
    var subtitle: String? = null
    var bankName: String? = null
    var disabled: Boolean? = null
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
          upiId = reader.nextString()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          type = reader.nextString()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          imageUrl = reader.nextString()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          subtitle = reader.nextString()
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          bankName = reader.nextString()
        }
        6 -> {
          // disabled is parsed with nextBoolean, so a quoted value such as "false" fails with a
          // JsonDataException instead of being converted.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          disabled = reader.nextBoolean()
        }
        7 -> {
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
    // upiId, subtitle, bankName and warningText are not checked, so an entry with only title, type
    // and imageUrl is accepted.
    var errorBuilder: StringBuilder? = null
    if (title == null) {
      errorBuilder = errorBuilder.appendNullableError("title")
    }
    if (type == null) {
      errorBuilder = errorBuilder.appendNullableError("type")
    }
    if (imageUrl == null) {
      errorBuilder = errorBuilder.appendNullableError("imageUrl")
    }
    if (errorBuilder != null) {
      throw JsonDataException("$errorBuilder (at path ${reader.path})")
    }
    // Keeps the constructor's default for "disabled" when it was not read.
    return UPIApp(
        title = title!!,
        upiId = upiId,
        type = type!!,
        imageUrl = imageUrl!!,
        subtitle = subtitle,
        bankName = bankName,
        warningText = warningText
    ).let {
      // disabled ?: it.disabled cannot tell an explicit null from a missing key, so both keep the
      // default, while {"disabled": false} replaces it with false; this step relies on UPIApp
      // having copy and a default for disabled.
      it.copy(
          disabled = disabled ?: it.disabled,
      )
    }
  }

  /**
   * Nullable fields are passed to writer.value unchanged, so whether null pairs appear in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: UPIApp?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("upi_id")
    writer.value(value.upiId)
    writer.name("type")
    writer.value(value.type)
    writer.name("imageUrl")
    writer.value(value.imageUrl)
    writer.name("subtitle")
    writer.value(value.subtitle)
    writer.name("bank_name")
    writer.value(value.bankName)
    writer.name("disabled")
    writer.value(value.disabled)
    writer.name("warningText")
    writer.value(value.warningText)
    writer.endObject()
  }
}
