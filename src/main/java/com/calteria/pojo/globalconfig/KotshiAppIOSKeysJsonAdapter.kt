/*
 * Converts AppIOSKeys to and from a JSON object whose single required key, simpl, holds an
 * AppIOSSimpleKey. The nested value is read and written by an adapter fetched once from the Moshi
 * instance passed to the constructor. Other keys are skipped. If simpl is absent, or the delegate
 * yields null, parsing throws JsonDataException with the reader path.
 */
package com.calteria.pojo.globalconfig

import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiAppIOSKeysJsonAdapter(moshi: com.squareup.moshi.Moshi) : se.ansman.kotshi.NamedJsonAdapter<com.calteria.pojo.globalconfig.AppIOSKeys>("KotshiJsonAdapter(AppIOSKeys)") {
  private val options = com.squareup.moshi.JsonReader.Options.of(
      "simpl"
  )

  private val simplAdapter: com.squareup.moshi.JsonAdapter<com.calteria.pojo.globalconfig.AppIOSSimpleKey> =
      moshi.adapter<com.calteria.pojo.globalconfig.AppIOSSimpleKey>(com.calteria.pojo.globalconfig.AppIOSSimpleKey::class.java,
        emptySet(), "simpl")

  override public fun fromJson(@org.jetbrains.annotations.NotNull reader: com.squareup.moshi.JsonReader): com.calteria.pojo.globalconfig.AppIOSKeys? {
    if(reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) return reader.nextNull()
    var simpl_value: com.calteria.pojo.globalconfig.AppIOSSimpleKey? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          simpl_value = simplAdapter.fromJson(reader)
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
    // With one required property the builder is either null or holds only simpl, so the thrown
    // message names just that key plus the reader's path at the close of the object.
    if(simpl_value == null) _errors = null.appendNullableError("simpl")
    if(_errors != null) {
      throw com.squareup.moshi.JsonDataException(
          _errors.append(" (at path ").append(reader.path).append(')').toString())
    }
    val result = com.calteria.pojo.globalconfig.AppIOSKeys(
        simpl = simpl_value!!
    )
    return result
  }

  override public fun toJson(@org.jetbrains.annotations.NotNull writer: com.squareup.moshi.JsonWriter, @org.jetbrains.annotations.Nullable value: com.calteria.pojo.globalconfig.AppIOSKeys?) {
    // A null AppIOSKeys is written as JSON null, mirroring fromJson, which returns null for a NULL
    // token.
    if(value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("simpl")
      simplAdapter.toJson(writer, value.simpl)
      writer.endObject()
    }
  }
}
