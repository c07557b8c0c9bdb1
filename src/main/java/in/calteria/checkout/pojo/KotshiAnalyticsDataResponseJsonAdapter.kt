/*
 * Converts AnalyticsDataResponse to and from a JSON object with the keys payment_json, event_meta
 * and displayed_savings, mapped onto paymentJson, eventMeta and savingsOnCart. toJson writes all
 * three keys in a fixed order. fromJson accepts them in any order, skips unknown keys, and fails
 * only when payment_json is absent or null. The event_meta map is handled by a nested Moshi
 * adapter that the constructor obtains once and both directions share.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAnalyticsDataResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AnalyticsDataResponse>("KotshiJsonAdapter(AnalyticsDataResponse)") {
  /**
   * Resolved once for Map<String, String>, so this delegate's own rules decide how a null map or
   * non-string entries in event_meta are treated.
   */
  private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")
  override fun toJson(writer: JsonWriter, value_: AnalyticsDataResponse?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("payment_json")
    writer.value(value_.paymentJson)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, value_.eventMeta)
    // A null savingsOnCart passes through writer.value, which writes or drops it according to the
    // writer's serializeNulls setting.
    writer.name("displayed_savings")
    writer.value(value_.savingsOnCart)
    writer.endObject()
  }

  /**
   * The order here fixes the when branches in fromJson: 0 is payment_json, 1 event_meta and 2
   * displayed_savings, so the two must be reordered together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payment_json", "event_meta", "displayed_savings")
  override fun fromJson(reader: JsonReader): AnalyticsDataResponse? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var _errorBuilder: StringBuilder? = null
    reader.beginObject()
    var paymentJson0: String? = null
    var eventMeta0: Map<String, String>? = null
    var savingsOnCart0: String? = null
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is consumed but not stored, so it leaves paymentJson0 null and
          // is reported exactly like a missing key.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else paymentJson0 = reader.nextString()
        }
        1 -> eventMeta0 = eventMetaAdapter.fromJson(reader)
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else savingsOnCart0 = reader.nextString()
        }
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only payment_json is required; a response without event_meta or displayed_savings still
    // parses, with those properties null.
    if (paymentJson0 == null) {
      _errorBuilder = _errorBuilder.appendNullableError("paymentJson", "payment_json")
    }
    if (_errorBuilder != null) throw JsonDataException("${_errorBuilder.append(" (at path ").append(reader.path).append(')')}")
    return AnalyticsDataResponse(paymentJson = paymentJson0!!, eventMeta = eventMeta0, savingsOnCart = savingsOnCart0)
  }
}
