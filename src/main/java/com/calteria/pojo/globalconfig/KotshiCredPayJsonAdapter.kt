/*
 * Reads and writes CredPay as a JSON object whose keys mid, client_id_android and
 * eligibility_timeout map to merchantId, clientId and eligibilityTimeout. fromJson collects each
 * key into a nullable local and skips unknown keys and JSON nulls. It then requires all three
 * values and throws one JsonDataException that lists every absent one. toJson writes the three
 * keys back under the same names.
 */
package com.calteria.pojo.globalconfig

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCredPayJsonAdapter : NamedJsonAdapter<CredPay>("KotshiJsonAdapter(CredPay)") {
  /**
   * Positions in this list are the branch numbers in fromJson's when, so reordering or inserting a
   * name needs the matching branch change there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "mid", "client_id_android", "eligibility_timeout")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): CredPay? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var error: StringBuilder? = null
    var merchantId: String? = null
    var clientId: String? = null
    var eligibilityTimeout: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is consumed but not stored, so the field stays null and is later reported as
        // missing, the same as an absent key. A repeated key overwrites the earlier value.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          merchantId = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          clientId = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          eligibilityTimeout = reader.nextLong()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are added to a single message, so {"mid":"m1"} reports clientId and
    // eligibilityTimeout together. The JSON key is given where it differs from the property name.
    if (merchantId == null) error = error.appendNullableError("merchantId", "mid")
    if (clientId == null) error = error.appendNullableError("clientId", "client_id_android")
    if (eligibilityTimeout == null) error = error.appendNullableError("eligibilityTimeout",
        "eligibility_timeout")
    if (error == null) return CredPay(
        merchantId = merchantId!!,
        clientId = clientId!!,
        eligibilityTimeout = eligibilityTimeout!!.toLong()
    )
    throw JsonDataException("${error} (at path ${reader.path})")
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: CredPay?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("mid")
    writer.value(value.merchantId)
    writer.name("client_id_android")
    writer.value(value.clientId)
    writer.name("eligibility_timeout")
    writer.value(value.eligibilityTimeout)
    writer.endObject()
  }
}
