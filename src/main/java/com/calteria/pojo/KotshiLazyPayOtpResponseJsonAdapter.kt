/*
 * Converts LazyPayOtpResponse to and from a JSON object holding a single isVerified boolean.
 * Unlike the string adapters here, the flag is set only after a non-null boolean is read, so both
 * a missing key and an explicit null leave isVerified at the default-constructed value.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLazyPayOtpResponseJsonAdapter : NamedJsonAdapter<LazyPayOtpResponse>("KotshiJsonAdapter(LazyPayOtpResponse)") {

  private val options: JsonReader.Options = JsonReader.Options.of("isVerified")

  override fun fromJson(reader: JsonReader): LazyPayOtpResponse? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<LazyPayOtpResponse>()
    }
    var isVerifiedFieldIsSet = false

    reader.beginObject()
    // The false start value only gives the non-null local a value; it is used only once the flag
    // has been set by a real read.
    var _isVerified = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _isVerified = reader.nextBoolean()
            isVerifiedFieldIsSet = true
          }
        }

        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"isVerified": null} keeps the default, while {"isVerified": false} gives
    // false.
    return LazyPayOtpResponse().copy(
      isVerified = if (isVerifiedFieldIsSet) _isVerified else LazyPayOtpResponse().isVerified,
    )
  }

  override fun toJson(writer: JsonWriter, value_: LazyPayOtpResponse?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("isVerified")
    writer.value(value_.isVerified)
    writer.endObject()
  }
}
