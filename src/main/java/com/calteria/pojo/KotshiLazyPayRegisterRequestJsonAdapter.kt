/*
 * Serializes LazyPayRegisterRequest as a JSON object with one paymentMethod string and parses it
 * back, ignoring any other keys. Parsing starts from the default-constructed request and replaces
 * paymentMethod only when the key was present.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLazyPayRegisterRequestJsonAdapter : NamedJsonAdapter<LazyPayRegisterRequest>("KotshiJsonAdapter(LazyPayRegisterRequest)") {

  private val options: JsonReader.Options = JsonReader.Options.of("paymentMethod")

  override fun fromJson(reader: JsonReader): LazyPayRegisterRequest? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<LazyPayRegisterRequest>()
    }
    // This flag turns true whenever the key appears, including with an explicit null, which then
    // replaces the default with null.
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
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With an empty object {}, the flag stays false and the result equals
    // LazyPayRegisterRequest().
    return LazyPayRegisterRequest().copy(
      paymentMethod = if (paymentMethodFieldIsSet) _paymentMethod else LazyPayRegisterRequest().paymentMethod,
    )
  }

  override fun toJson(writer: JsonWriter, value_: LazyPayRegisterRequest?) {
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
