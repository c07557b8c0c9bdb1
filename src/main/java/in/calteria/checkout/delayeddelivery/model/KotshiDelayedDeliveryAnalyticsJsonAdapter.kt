/*
 * Converts DelayedDeliveryAnalytics to and from a JSON object whose only recognised key is "data",
 * a list of DiscountDeliveryTimingAnalytics read and written by a list adapter obtained from
 * Moshi. Reading accepts a top-level JSON null, an absent key and unknown keys, and no field is
 * required.
 */
package `in`.calteria.checkout.delayeddelivery.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class KotshiDelayedDeliveryAnalyticsJsonAdapter(moshi: Moshi)
    : NamedJsonAdapter<DelayedDeliveryAnalytics>("KotshiJsonAdapter(DelayedDeliveryAnalytics)") {

  /**
   * Built once per adapter instance from the Moshi passed in, so elements are converted by
   * whatever that Moshi resolves for DiscountDeliveryTimingAnalytics.
   */
  private val dataAdapter: JsonAdapter<List<DiscountDeliveryTimingAnalytics?>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, DiscountDeliveryTimingAnalytics::class.java),
      setOf(), "data")

  private val options: JsonReader.Options = JsonReader.Options.of(
      "data")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): DelayedDeliveryAnalytics? {
    var jsonReader = reader
    if (jsonReader.peek() === JsonReader.Token.NULL) {
      return jsonReader.nextNull()
    }
    jsonReader.beginObject()
    var result0: List<DiscountDeliveryTimingAnalytics?>? = null
    while (jsonReader.hasNext()) {
      when (jsonReader.selectName(options)) {
        // Index 0 is "data", the only name in options; if the key never appears, data stays null.
        0 -> result0 = dataAdapter.fromJson(jsonReader)
        -1 -> {
          // Unknown name, skip it.
          jsonReader.skipName()
          jsonReader.skipValue()
        }
      }
    }
    jsonReader.endObject()
    return DelayedDeliveryAnalytics(
        data = result0)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: DelayedDeliveryAnalytics?) {
    val src = value ?: run {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, src.data)
    writer.endObject()
  }
}
