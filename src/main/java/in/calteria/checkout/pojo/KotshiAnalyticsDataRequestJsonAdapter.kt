/*
 * Converts AnalyticsDataRequest to and from JSON. The JSON key funnel_id corresponds to the
 * property funnelId, and fraud_data corresponds to fraudData. Only funnel_id and globalTag are
 * required: tag and subTag may be absent and stay null. The fraud data is read through an adapter
 * that is resolved from Moshi for FraudDataAdapterFactory. After construction, the object is
 * copied with the parsed fraud data, or with the constructor's own fraudData value when none was
 * read.
 */
package `in`.calteria.checkout.pojo

import com.calteria.utils.FraudDataAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiAnalyticsDataRequestJsonAdapter (moshi: Moshi) : NamedJsonAdapter<Any>("KotshiJsonAdapter(AnalyticsDataRequest)") {

  /**
   * Declared as nullable because fromJson returns null for a JSON null, which then selects the
   * fallback.
   */
  private val fraudDataAdapter: JsonAdapter<FraudDataAdapterFactory?>

  /**
   * The JSON names here differ from the property names for funnel_id and fraud_data, so a rename
   * on either side must also be made in toJson and in the error call below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("funnel_id",
      "tag", "subTag", "globalTag", "fraud_data")

  init {
    // The last argument is the property name rather than the JSON key fraud_data.
    this.fraudDataAdapter = moshi.adapter(FraudDataAdapterFactory::class.java, setOf(), "fraudData")
  }

  override fun fromJson(reader: JsonReader): AnalyticsDataRequest? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var funnelIdValue: String? = null
    var tagValue: String? = null
    var subTagValue: String? = null
    var globalTagValue: String? = null
    var fraudDataValue: FraudDataAdapterFactory? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // funnel_id is read as a string, and Moshi's nextString also turns a numeric funnel_id
            // such as 12 into "12".
            funnelIdValue = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            tagValue = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subTagValue = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            globalTagValue = reader.nextString()
          }
        }
        4 -> fraudDataValue = fraudDataAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missing: StringBuilder? = null
    if (funnelIdValue == null) {
      // The two-argument form passes both the property name and the JSON key, so the error message
      // can show both.
      missing = missing.appendNullableError("funnelId", "funnel_id")
    }
    // Only funnelId and globalTag are checked, so input with just those two keys still builds a
    // request with a null tag and a null subTag.
    if (globalTagValue == null) {
      missing = missing.appendNullableError("globalTag")
    }
    if (missing == null) {
      // The constructor is called without fraudData, which lets it take its default before copy
      // decides which value to keep.
      val request = AnalyticsDataRequest(
          funnelIdValue!!, tagValue, subTagValue, globalTagValue!!)
      // Absent fraud data falls back to the constructor's default
      return request.copy(
          fraudData = fraudDataValue ?: request.fraudData)
    } else {
      // A request with neither funnel_id nor globalTag reports both names together, funnelId
      // first.
      throw JsonDataException("${missing} (at path ${reader.path})")
    }
  }

  override fun toJson(writer: JsonWriter, v: Any?) {
    toJson(writer, v as AnalyticsDataRequest?)
  }

  /**
   * All five keys are always written, and the null tag, subTag or fraudData values are passed to
   * the writer as they stand.
   */
  fun toJson(writer: JsonWriter, v: AnalyticsDataRequest?) {
    if (v == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("funnel_id")
    writer.value(v.funnelId)
    writer.name("tag")
    writer.value(v.tag)
    writer.name("subTag")
    writer.value(v.subTag)
    writer.name("globalTag")
    writer.value(v.globalTag)
    writer.name("fraud_data")
    // Serialization goes through the same adapter that fromJson uses, so the written form of
    // fraud_data is whatever that adapter produces.
    fraudDataAdapter.toJson(writer, v.fraudData)
    writer.endObject()
  }
}
