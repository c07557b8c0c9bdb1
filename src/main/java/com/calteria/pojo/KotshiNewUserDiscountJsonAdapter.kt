/*
 * Converts NewUserDiscount to and from JSON with the keys expiry, offer and buttonText. expiry and
 * offer are both TextWithSpan values handled by adapters from Moshi, and they go to the
 * constructor as null when absent. buttonText is applied afterwards through copy, so the
 * constructor default survives only when the key is missing altogether.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiNewUserDiscountJsonAdapter(moshi: Moshi) : NamedJsonAdapter<NewUserDiscount>("KotshiJsonAdapter(NewUserDiscount)") {

  /**
   * The two adapters for the same TextWithSpan type are requested separately and differ only in
   * the field name given to Moshi.
   */
  private val expiryAdapter: JsonAdapter<TextWithSpan> = moshi.adapter(
      TextWithSpan::class.java,
          setOf(),
      "expiry")

  private val offerAdapter: JsonAdapter<TextWithSpan> = moshi.adapter(
      TextWithSpan::class.java,
          setOf(),
      "offer")

  private val options: JsonReader.Options = JsonReader.Options.of(
      "expiry",
      "offer",
      "buttonText")

  override fun fromJson(reader: JsonReader): NewUserDiscount? {

    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()

    reader.beginObject()
    var expiry: TextWithSpan? = null
    var offer: TextWithSpan? = null
    var buttonText: kotlin.String? = null
    var buttonTextIsPresent: kotlin.Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Null handling is left to the TextWithSpan adapter, and whatever it returns, including
          // null, is stored.
          expiry = expiryAdapter.fromJson(reader)
        }
        1 -> {
          offer = offerAdapter.fromJson(reader)
        }
        2 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              buttonText = reader.nextString()
            }
            // The flag is set even for "buttonText": null, so an explicit null replaces the
            // default, while an absent key keeps it.
            buttonTextIsPresent = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Neither expiry nor offer is checked, so missing keys become null constructor arguments
    // instead of an error.
    val result = NewUserDiscount(
    expiry,
    offer)
    return result.copy(
    buttonText = if (buttonTextIsPresent) buttonText else result.buttonText)
  }

  override fun toJson(writer: JsonWriter, value: NewUserDiscount?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("expiry")
    expiryAdapter.toJson(writer, value.expiry)
    writer.name("offer")
    offerAdapter.toJson(writer, value.offer)
    writer.name("buttonText")
    writer.value(value.buttonText)
    writer.endObject()
  }
}
