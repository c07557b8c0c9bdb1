/*
 * Reads and writes AppIOSSimpleKey as a JSON object with one required string key, merchantId.
 * Parsing ignores any other keys and treats an explicit null the same as an absent key. It throws
 * JsonDataException when merchantId ends up unset. Writing emits just that one key.
 */
package com.calteria.pojo.globalconfig

import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiAppIOSSimpleKeyJsonAdapter : se.ansman.kotshi.NamedJsonAdapter<com.calteria.pojo.globalconfig.AppIOSSimpleKey>("KotshiJsonAdapter(AppIOSSimpleKey)") {
  private val options = com.squareup.moshi.JsonReader.Options.of(
      "merchantId"
  )

  override public fun fromJson(@org.jetbrains.annotations.NotNull reader: com.squareup.moshi.JsonReader):
      com.calteria.pojo.globalconfig.AppIOSSimpleKey?
  {
    if(reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) return reader.nextNull()
    var merchantId_value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Peeking first avoids calling nextString on a NULL token; the null is skipped and
          // merchantId_value stays null.
          if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else {
            merchantId_value = reader.nextString()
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
    if(merchantId_value == null) _errors = null.appendNullableError("merchantId")
    if(_errors != null) {
      throw com.squareup.moshi.JsonDataException(
          _errors.append(" (at path ").append(reader.path).append(')').toString())
    }
    // Reached only when merchantId_value is non-null, so the !! cannot throw.
    val result = com.calteria.pojo.globalconfig.AppIOSSimpleKey(
        merchantId = merchantId_value!!
    )
    return result
  }

  override public fun toJson(@org.jetbrains.annotations.NotNull writer: com.squareup.moshi.JsonWriter, @org.jetbrains.annotations.Nullable value: com.calteria.pojo.globalconfig.AppIOSSimpleKey?) {
    // A null AppIOSSimpleKey becomes JSON null rather than an empty object, matching how fromJson
    // returns null for a NULL token.
    if(value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("merchantId")
      writer.value(value.merchantId)
      writer.endObject()
    }
  }
}
