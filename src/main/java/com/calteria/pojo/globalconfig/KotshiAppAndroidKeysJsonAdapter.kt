/*
 * Maps AppAndroidKeys to JSON with two required keys. androidApkTamperCheck is a nested object
 * decoded by the adapter Moshi supplies for AppAndroidApkTamperCheck, and algoKey is a string.
 * Parsing reads both in any order and skips unknown keys. It then fails with one JsonDataException
 * naming every required key that stayed null. Writing emits the nested object through the same
 * delegate, then the string.
 */
package com.calteria.pojo.globalconfig

import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiAppAndroidKeysJsonAdapter(moshi: com.squareup.moshi.Moshi) : se.ansman.kotshi.NamedJsonAdapter<com.calteria.pojo.globalconfig.AppAndroidKeys>("KotshiJsonAdapter(AppAndroidKeys)") {
  private val options = com.squareup.moshi.JsonReader.Options.of(
      "androidApkTamperCheck",
      "algoKey"
  )

  private val androidApkTamperCheckAdapter: com.squareup.moshi.JsonAdapter<com.calteria.pojo.globalconfig.AppAndroidApkTamperCheck> =
      moshi.adapter<com.calteria.pojo.globalconfig.AppAndroidApkTamperCheck>(com.calteria.pojo.globalconfig.AppAndroidApkTamperCheck::class.java,
        emptySet(), "androidApkTamperCheck")

  override public fun fromJson(@org.jetbrains.annotations.NotNull reader: com.squareup.moshi.JsonReader):
      com.calteria.pojo.globalconfig.AppAndroidKeys?
  {
    if(reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) return reader.nextNull()
    var androidApkTamperCheck_value: com.calteria.pojo.globalconfig.AppAndroidApkTamperCheck? = null
    var algoKey_value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The delegate's result is stored as is; if it yields null for a JSON null, the
          // missing-property check below reports androidApkTamperCheck.
          androidApkTamperCheck_value = androidApkTamperCheckAdapter.fromJson(reader)
        }
        1 -> {
          // A null algoKey is skipped rather than read, so nextString never sees a NULL token and
          // the key counts as missing.
          if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else {
            algoKey_value = reader.nextString()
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
    if(androidApkTamperCheck_value == null) _errors = null.appendNullableError("androidApkTamperCheck")
    if(algoKey_value == null) _errors = _errors.appendNullableError("algoKey")
    if(_errors != null) {
      throw com.squareup.moshi.JsonDataException(
          _errors.append(" (at path ").append(reader.path).append(')').toString())
    }
    // Reached only when both values are non-null, because any null one triggered the throw above,
    // so the !! assertions hold.
    val result = com.calteria.pojo.globalconfig.AppAndroidKeys(
        androidApkTamperCheck = androidApkTamperCheck_value!!,
        algoKey = algoKey_value!!
    )
    return result
  }

  override public fun toJson(@org.jetbrains.annotations.NotNull writer: com.squareup.moshi.JsonWriter, @org.jetbrains.annotations.Nullable value: com.calteria.pojo.globalconfig.AppAndroidKeys?) {
    if(value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("androidApkTamperCheck")
      androidApkTamperCheckAdapter.toJson(writer, value.androidApkTamperCheck)
      writer.name("algoKey")
      writer.value(value.algoKey)
      writer.endObject()
    }
  }
}
