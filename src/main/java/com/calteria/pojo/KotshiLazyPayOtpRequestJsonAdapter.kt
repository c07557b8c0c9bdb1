/*
 * Maps LazyPayOtpRequest to and from a JSON object with the two string keys otp and paymentMethod.
 * Reading tracks which keys appeared and copies them over a default-constructed request, so absent
 * keys keep that class's defaults. Writing emits both keys every time.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLazyPayOtpRequestJsonAdapter : NamedJsonAdapter<LazyPayOtpRequest>("KotshiJsonAdapter(LazyPayOtpRequest)") {

  private val options: JsonReader.Options = JsonReader.Options.of("otp", "paymentMethod")

  override fun fromJson(reader: JsonReader): LazyPayOtpRequest? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<LazyPayOtpRequest>()
    }
    // Each flag is set when its key is seen, even if the value is null, so an explicit null
    // overrides the default and an absent key does not.
    var otpFieldIsSet = false
    var paymentMethodfieldIsSet = false

    reader.beginObject()
    var _otp: String? = null
    var _paymentMethod: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { _otp = reader.nextString() }
          otpFieldIsSet = true
        }

        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { _paymentMethod = reader.nextString() }
          paymentMethodfieldIsSet = true
        }

        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"otp":"abc"} yields otp "abc", with paymentMethod taken from
    // LazyPayOtpRequest().paymentMethod.
    return LazyPayOtpRequest().copy(
      otp = if (otpFieldIsSet) _otp else LazyPayOtpRequest().otp,
      paymentMethod = if (paymentMethodfieldIsSet) _paymentMethod else LazyPayOtpRequest().paymentMethod,
    )
  }

  override fun toJson(writer: JsonWriter, value_: LazyPayOtpRequest?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("otp")
    writer.value(value_.otp)
    writer.name("paymentMethod")
    writer.value(value_.paymentMethod)
    writer.endObject()
  }
}
