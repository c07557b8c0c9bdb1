/*
 * Converts the profile-update response, an object with code, data and error, to and from
 * UpdateProfileResponse. String fields are read inline, while data goes to a nested adapter
 * obtained from Moshi at construction. That nested adapter handles UpDateProfileData and its error
 * list. After the scan, code and error are required and data may be missing; all missing required
 * fields are reported together in one JsonDataException.
 */
package com.calteria.useronboarding.updateprofile.network.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiUpdateProfileResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<UpdateProfileResponse>("KotshiJsonAdapter(UpdateProfileResponse)") {

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): UpdateProfileResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<UpdateProfileResponse>()
    }

    var code: String? = null
    var data: UpDateProfileData? = null
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            code = reader.nextString()
          }
        }
        1 -> {
          // There is no null check here: the nested adapter receives the raw value, including a
          // JSON null, and its result may be null.
          data = dataAdapter.fromJson(reader)
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            error = reader.nextString()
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

    var missingPropertiesSet: StringBuilder? = null
    // Only code and error are checked; data is passed through even when it is null.
    if (code == null) {
      missingPropertiesSet = missingPropertiesSet.appendNullableError("code")
    }

    if (error == null) {
      missingPropertiesSet = missingPropertiesSet.appendNullableError("error")
    }

    if (missingPropertiesSet != null) {
      throw JsonDataException(missingPropertiesSet.append(" (at path ").append(reader.path)
          .append(")").toString())
    }
    return UpdateProfileResponse(code = code!!,
        data = data,
        error = error!!)
  }

  override fun toJson(writer: JsonWriter, value: UpdateProfileResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("code")
    writer.value(value.code)
    writer.name("data")
    // The nested adapter writes data, including a null value.
    dataAdapter.toJson(writer, value.data)
    writer.name("error")
    writer.value(value.error)
    writer.endObject()
  }

  /**
   * This is resolved from the Moshi instance once, when the adapter is constructed, and reused for
   * every read and write.
   */
  private val dataAdapter: JsonAdapter<UpDateProfileData?> = moshi.adapter(UpDateProfileData::class.javaObjectType, emptySet(), "data")

  private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "error")
}
