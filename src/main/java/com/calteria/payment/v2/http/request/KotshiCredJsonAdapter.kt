/*
 * Reads and writes Cred as a JSON object with the keys is_eligible and offer_text. fromJson
 * matches names against a prebuilt options table, skips unknown keys and treats a JSON null for
 * either key as absent. After the object ends, is_eligible is required: if it never held a
 * boolean, a JsonDataException naming the property and the reader path is thrown. toJson writes
 * both keys.
 */
package com.calteria.payment.v2.http.request

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCredJsonAdapter internal constructor() : NamedJsonAdapter<Cred>("KotshiJsonAdapter(Cred)") {

  /**
   * Index order here is what selectName returns, so 0 means is_eligible and 1 means offer_text in
   * the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "is_eligible",
      "offer_text")

  override fun fromJson(reader: JsonReader): Cred? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Cred>()
    reader.beginObject()
    var isEligible: Boolean = false
    // The false default of isEligible alone cannot tell a missing key from an explicit false, so
    // presence is tracked separately; {"is_eligible":null} also counts as missing.
    var isEligible_isPresent: Boolean = false
    var offerText: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isEligible = reader.nextBoolean()
            isEligible_isPresent = true
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            offerText = reader.nextString()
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
    var errorBuilder: StringBuilder? = null
    if (!isEligible_isPresent) {
      // Starts the error message for the missing required property
      errorBuilder = null.appendNullableError("isEligible", "is_eligible")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    val result = Cred(
        isEligible = isEligible,
        offerText = offerText)
    return result
  }

  override fun toJson(writer: JsonWriter, value: Cred?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("is_eligible").value(value.isEligible)
    writer.name("offer_text").value(value.offerText)
    writer.endObject()
  }
}
