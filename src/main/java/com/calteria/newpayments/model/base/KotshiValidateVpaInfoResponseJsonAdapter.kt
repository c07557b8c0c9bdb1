/*
 * Converts ValidateVpaInfoResponse to and from a JSON object with the keys error, status and
 * success, all three required. fromJson checks the two strings by whether their locals are still
 * null and tracks the boolean with bit 0x4, since its local starts as false. Explicit nulls count
 * as missing, unknown keys are skipped, and every missing key is listed in a single
 * JsonDataException before any object is built.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiValidateVpaInfoResponseJsonAdapter(): NamedJsonAdapter<ValidateVpaInfoResponse>("KotshiJsonAdapter(ValidateVpaInfoResponse)") {

  /**
   * Indices 0–2 follow this order; bit 0x4 belongs to index 2, "success".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error", "status", "success")

  override fun toJson(writer: JsonWriter, value: ValidateVpaInfoResponse?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("error")
    writer.value(value.error)
    writer.name("status")
    writer.value(value.status)
    writer.name("success")
    writer.value(value.success)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ValidateVpaInfoResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ValidateVpaInfoResponse>()
    }
    var fieldsSet = 0
    var _error: String? = null
    var _status: String? = null
    // false is a placeholder; bit 0x4 tells a read false apart from an absent key.
    var _success = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null error is skipped, so it is reported as missing, like an absent key; status and
          // success are treated the same way.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _error = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _status = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _success = reader.nextBoolean()
            // Set only after nextBoolean succeeds. A non-boolean, non-null value makes nextBoolean
            // throw before the bit is set.
            fieldsSet = fieldsSet or 0x4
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
    // Checks run in key order and each appends one name. For example, {"success": false} passes
    // the success check but lists both error and status.
    missingProperties = if (_error == null) missingProperties.appendNullableError("error") else missingProperties
    missingProperties = if (_status == null) missingProperties.appendNullableError("status") else missingProperties
    missingProperties = if (fieldsSet and 0x4 == 0) missingProperties.appendNullableError("success") else missingProperties
    if (missingProperties != null) {
      throw JsonDataException("${missingProperties} (at path ${reader.path})")
    }
    // Both !! assertions are guaranteed by the checks above.
    return ValidateVpaInfoResponse(
        error = _error!!,
        status = _status!!,
        success = _success
    )
  }
}
