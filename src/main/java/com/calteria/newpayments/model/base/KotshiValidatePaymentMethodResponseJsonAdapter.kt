/*
 * Converts ValidatePaymentMethodResponse to and from JSON. is_valid, image_url and unlink_coupon
 * must be present and non-null, while warning_text_title (a nested SpanText) and
 * warning_text_subtitle may be missing. fromJson tracks the two booleans with bits in fieldsSet,
 * because their locals start as false and cannot show absence; it checks image_url by nullness
 * instead. All missing fields are gathered into a single JsonDataException that carries the
 * reader's path.
 */
package com.calteria.newpayments.model.base

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiValidatePaymentMethodResponseJsonAdapter(moshi: Moshi)
  : NamedJsonAdapter<ValidatePaymentMethodResponse>("KotshiJsonAdapter(ValidatePaymentMethodResponse)") {

  /**
   * Resolved once from Moshi at construction; "warningTextTitle" is the name Moshi uses in its
   * lookup error messages.
   */
  private val warningTextTitleAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java,
      setOf(), "warningTextTitle")

  /**
   * Indices 0–4 follow this order. Bit 0x1 marks is_valid and bit 0x8 marks unlink_coupon; no
   * other bits are used.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_valid",
      "image_url", "warning_text_title", "warning_text_subtitle", "unlink_coupon")

  override fun toJson(writer: JsonWriter, value: ValidatePaymentMethodResponse?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("is_valid")
    writer.value(value.isValid)
    writer.name("image_url")
    writer.value(value.imageUrl)
    writer.name("warning_text_title")
    // The nested title is written entirely by the SpanText adapter.
    warningTextTitleAdapter.toJson(writer, value.warningTextTitle)
    writer.name("warning_text_subtitle")
    writer.value(value.warningTextSubTitle)
    writer.name("unlink_coupon")
    writer.value(value.unlinkCoupon)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ValidatePaymentMethodResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ValidatePaymentMethodResponse>()
    }
    var fieldsSet = 0
    // This false is only a placeholder, and bit 0x1 decides whether a value was actually read; the
    // same holds for _unlinkCoupon and bit 0x8.
    var _isValid = false
    var _imageUrl: String? = null
    var _warningTextTitle: SpanText? = null
    var _warningTextSubTitle: String? = null
    var _unlinkCoupon = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null is_valid is skipped without setting 0x1, so it fails below exactly like an
          // absent key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _isValid = reader.nextBoolean()
            fieldsSet = fieldsSet or 0x1
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _imageUrl = reader.nextString()
          }
        }
        2 -> {
          // The SpanText adapter consumes the whole value, with no null check here, and its result
          // is kept as returned.
          _warningTextTitle = warningTextTitleAdapter.fromJson(reader)
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _warningTextSubTitle = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _unlinkCoupon = reader.nextBoolean()
            fieldsSet = fieldsSet or 0x8
          }
        }
        -1 -> {
          // Unknown keys are consumed with their values and ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperties: StringBuilder? = null
    // Each check appends one entry, passing both the property name and the JSON name. For example,
    // {"is_valid": true} produces one message that lists both imageUrl and unlinkCoupon.
    missingProperties = if (fieldsSet and 0x1 == 0) missingProperties.appendNullableError("isValid", "is_valid") else missingProperties
    missingProperties = if (_imageUrl == null) missingProperties.appendNullableError("imageUrl", "image_url") else missingProperties
    missingProperties = if (fieldsSet and 0x8 == 0) missingProperties.appendNullableError("unlinkCoupon", "unlink_coupon") else missingProperties
    if (missingProperties != null) {
      throw JsonDataException("${missingProperties} (at path ${reader.path})")
    }
    // _imageUrl!! cannot fail because a null image_url has already thrown.
    return ValidatePaymentMethodResponse(
        isValid = _isValid,
        imageUrl = _imageUrl!!,
        warningTextTitle = _warningTextTitle,
        warningTextSubTitle = _warningTextSubTitle,
        unlinkCoupon = _unlinkCoupon
    )
  }
}
