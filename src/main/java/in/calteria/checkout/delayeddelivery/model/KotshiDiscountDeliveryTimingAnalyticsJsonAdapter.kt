/*
 * Converts DiscountDeliveryTimingAnalytics to and from a JSON object with the camelCase keys
 * pricingTitle, timingTitle and slotsInfo. The two titles are read and written directly as
 * strings, while slotsInfo goes through a list adapter of SlotsInfoAnalytics obtained from the
 * given Moshi. No field is required, so an empty object yields an instance with every property
 * null.
 */
package `in`.calteria.checkout.delayeddelivery.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class KotshiDiscountDeliveryTimingAnalyticsJsonAdapter(moshi: Moshi)
    : NamedJsonAdapter<DiscountDeliveryTimingAnalytics>("KotshiJsonAdapter(DiscountDeliveryTimingAnalytics)") {

  private val slotsInfoAdapter: JsonAdapter<List<SlotsInfoAnalytics?>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, SlotsInfoAnalytics::class.java), setOf(),
      "slotsInfo")

  private val options: JsonReader.Options = JsonReader.Options.of("pricingTitle", "timingTitle",
      "slotsInfo")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): DiscountDeliveryTimingAnalytics? {
    var jsonReader = reader
    if (jsonReader.peek() === JsonReader.Token.NULL) {
      return jsonReader.nextNull()
    }
    jsonReader.beginObject()
    var result0: String? = null
    var result1: String? = null
    var result2: List<SlotsInfoAnalytics?>? = null
    while (jsonReader.hasNext()) {
      when (jsonReader.selectName(options)) {
        // A JSON null is consumed and leaves the title null; nextString also accepts a number
        // token and returns its text.
        0 -> if (jsonReader.peek() === JsonReader.Token.NULL) jsonReader.skipValue() else result0 = jsonReader.nextString()
        1 -> if (jsonReader.peek() === JsonReader.Token.NULL) jsonReader.skipValue() else result1 = jsonReader.nextString()
        // Index 2 is "slotsInfo"; a missing key leaves the list null.
        2 -> result2 = slotsInfoAdapter.fromJson(jsonReader)
        -1 -> {
          // Unknown name, skip it.
          jsonReader.skipName()
          jsonReader.skipValue()
        }
      }
    }
    jsonReader.endObject()
    return DiscountDeliveryTimingAnalytics(
        pricingTitle = result0,
        timingTitle = result1,
        slotsInfo = result2)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: DiscountDeliveryTimingAnalytics?) {
    val src = value ?: run {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("pricingTitle")
    // A null title is handed to writer.value as is, which writes a JSON null subject to the
    // writer's own null settings.
    writer.value(src.pricingTitle)
    writer.name("timingTitle")
    writer.value(src.timingTitle)
    writer.name("slotsInfo")
    slotsInfoAdapter.toJson(writer, src.slotsInfo)
    writer.endObject()
  }
}
