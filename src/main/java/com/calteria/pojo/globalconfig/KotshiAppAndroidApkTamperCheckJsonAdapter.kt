/*
 * Reads and writes AppAndroidApkTamperCheck as a JSON object with two required string keys,
 * prod_cert and debug_cert. Parsing collects both values in any order while skipping unknown keys.
 * It then reports every absent or null key in one JsonDataException before constructing the
 * object. Writing emits both keys in a fixed order, and no Moshi instance is needed because both
 * fields are plain strings.
 */
package com.calteria.pojo.globalconfig

import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiAppAndroidApkTamperCheckJsonAdapter : se.ansman.kotshi.NamedJsonAdapter<com.calteria.pojo.globalconfig.AppAndroidApkTamperCheck>("KotshiJsonAdapter(AppAndroidApkTamperCheck)") {
  private val options = com.squareup.moshi.JsonReader.Options.of(
      "prod_cert",
      "debug_cert"
  )

  override public fun fromJson(@org.jetbrains.annotations.NotNull reader: com.squareup.moshi.JsonReader): com.calteria.pojo.globalconfig.AppAndroidApkTamperCheck? {
    if(reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) return reader.nextNull()
    var prod_cert_value: String? = null
    var debug_cert_value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is consumed but not stored, so it counts the same as a missing
          // key and is reported below.
          if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else {
            prod_cert_value = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else {
            debug_cert_value = reader.nextString()
          }
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Collects the names of all missing required properties
    var _errors: StringBuilder? = null
    // The first check starts from a null builder and the second extends whatever the first
    // returned, so when both keys are missing, one exception names prod_cert and debug_cert
    // together with the reader path.
    if(prod_cert_value == null) _errors = null.appendNullableError("prod_cert")
    if(debug_cert_value == null) _errors = _errors.appendNullableError("debug_cert")
    if(_errors != null) {
      throw com.squareup.moshi.JsonDataException(
          _errors.append(" (at path ").append(reader.path).append(')').toString())
    }
    val result = com.calteria.pojo.globalconfig.AppAndroidApkTamperCheck(
        prod_cert = prod_cert_value!!,
        debug_cert = debug_cert_value!!
    )
    return result
  }

  override public fun toJson(@org.jetbrains.annotations.NotNull writer: com.squareup.moshi.JsonWriter, @org.jetbrains.annotations.Nullable value: com.calteria.pojo.globalconfig.AppAndroidApkTamperCheck?) {
    if(value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("prod_cert")
      writer.value(value.prod_cert)
      writer.name("debug_cert")
      writer.value(value.debug_cert)
      writer.endObject()
    }
  }
}
