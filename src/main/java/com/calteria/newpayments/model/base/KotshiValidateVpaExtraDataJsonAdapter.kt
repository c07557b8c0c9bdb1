/*
 * Converts ValidateVpaExtraData, a VPA string plus a save flag, to and from a JSON object. Both
 * keys are required. fromJson detects a missing vpa by its local staying null and a missing flag
 * by the absence of bit 0x2 in fieldsSet, then reports every missing key together in one
 * JsonDataException.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiValidateVpaExtraDataJsonAdapter(): NamedJsonAdapter<ValidateVpaExtraData>("KotshiJsonAdapter(ValidateVpaExtraData)") {

  /**
   * Index 0 is "vpa" and index 1 is "toSaveVpaUpi", matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vpa", "toSaveVpaUpi")

  override fun toJson(writer: JsonWriter, value: ValidateVpaExtraData?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("vpa")
    writer.value(value.vpa)
    writer.name("toSaveVpaUpi")
    writer.value(value.toSaveVpaUpi)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ValidateVpaExtraData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ValidateVpaExtraData>()
    }
    var fieldsSet = 0
    var _vpa: String? = null
    // This false is a placeholder; only bit 0x2 shows that a boolean was read.
    var _toSaveVpaUpi = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _vpa = reader.nextString()
          }
        }
        1 -> {
          // The bit is set only when a real boolean is read, so {"vpa": "x", "toSaveVpaUpi": null}
          // leaves fieldsSet at 0 and throws below.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _toSaveVpaUpi = reader.nextBoolean()
            fieldsSet = fieldsSet or 0x2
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
    // With input {}, both checks append, so the exception names vpa and toSaveVpaUpi together.
    missingProperties = if (_vpa == null) missingProperties.appendNullableError("vpa") else missingProperties
    missingProperties = if (fieldsSet and 0x2 == 0) missingProperties.appendNullableError("toSaveVpaUpi") else missingProperties
    if (missingProperties != null) {
      throw JsonDataException("${missingProperties} (at path ${reader.path})")
    }
    // vpa!! cannot fail here because a null value has already thrown.
    return ValidateVpaExtraData(
        vpa = _vpa!!,
        toSaveVpaUpi = _toSaveVpaUpi
    )
  }
}
