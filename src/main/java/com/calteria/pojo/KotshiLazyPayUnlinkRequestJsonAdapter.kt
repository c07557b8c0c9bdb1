/*
 * Reads and writes LazyPayUnlinkRequest, whose JSON form is an object with a single paymentMethod
 * string. Only a key that is present changes the default-constructed value, and writing always
 * emits paymentMethod, even when it is null.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLazyPayUnlinkRequestJsonAdapter : NamedJsonAdapter<LazyPayUnlinkRequest>("KotshiJsonAdapter(LazyPayUnlinkRequest)") {

  private val options: JsonReader.Options = JsonReader.Options.of("paymentMethod")

  override fun fromJson(reader: JsonReader): LazyPayUnlinkRequest? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<LazyPayUnlinkRequest>()
    }
    // The flag records that the key was seen, not that it held a string, so {"paymentMethod":
    // null} yields a null paymentMethod.
    var paymentMethodFieldIsSet = false

    reader.beginObject()
    var _paymentMethod: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { _paymentMethod = reader.nextString() }
          paymentMethodFieldIsSet = true
        }

        else -> {
          // An unmatched name is still pending after selectName, so it must be skipped before its
          // value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LazyPayUnlinkRequest().copy(
      paymentMethod = if (paymentMethodFieldIsSet) _paymentMethod else LazyPayUnlinkRequest().paymentMethod,
    )
  }

  override fun toJson(writer: JsonWriter, value_: LazyPayUnlinkRequest?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("paymentMethod")
    writer.value(value_.paymentMethod)
    writer.endObject()
  }
}
