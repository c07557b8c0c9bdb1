/*
 * Turns a JSON object with the keys request_payload and eta_text into a GetSlotsRequest and writes
 * one back out under the same keys. Both fields are optional strings, so reading never throws for
 * absent keys: a missing key or a JSON null just leaves that field null.
 */
package `in`.calteria.checkout.delayeddelivery.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGetSlotsRequestJsonAdapter : NamedJsonAdapter<Any>("KotshiJsonAdapter(GetSlotsRequest)") {
  /**
   * Each name's position here is the number that selectName returns, and so the branch it takes in
   * fromJson's when; reordering the names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("request_payload", "eta_text")

  override fun fromJson(reader: JsonReader): GetSlotsRequest? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<GetSlotsRequest>()
    }
    var requestPayload: String? = null
    var etaText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            requestPayload = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            etaText = reader.nextString()
          }
        }
        -1 -> {
          // Unknown keys give -1, and both the name and its whole value, nested or not, are
          // skipped so the loop can move on to the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetSlotsRequest(requestPayload, etaText)
  }

  fun toJson(writer: JsonWriter, GetSlotsRequest: GetSlotsRequest?) {
    if (GetSlotsRequest == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("request_payload")
    writer.value(GetSlotsRequest.requestPayload)
    writer.name("eta_text")
    writer.value(GetSlotsRequest.etaText)
    writer.endObject()
  }

  override fun toJson(writer: JsonWriter, value: Any?) {
    return toJson(writer, value as GetSlotsRequest?)
  }
}
