/*
 * Converts DiscountDeliveryTiming to and from a JSON object with snake_case keys. highlighted_tag,
 * the two DeliveryInfo entries and slot_info are delegated to adapters from the given Moshi, and
 * is_selected is handled as a plain boolean. fromJson reads all keys in one pass and only then
 * checks the required ones: is_selected, delivery_pricing_info and delivery_timing_info. When any
 * of them are missing, it throws one JsonDataException that lists all of them. toJson writes all
 * five keys in the same order as options.
 */
package `in`.calteria.checkout.delayeddelivery.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiDiscountDeliveryTimingJsonAdapter(moshi: Moshi)
    : NamedJsonAdapter<DiscountDeliveryTiming>("KotshiJsonAdapter(DiscountDeliveryTiming)") {

  private val highlightedTagAdapter: JsonAdapter<HighlightedTagInfo?> = moshi.adapter(
      HighlightedTagInfo::class.java, setOf(), "highlightedTag")

  private val deliveryPricingInfoAdapter: JsonAdapter<DeliveryInfo> = moshi.adapter(
      DeliveryInfo::class.java, setOf(), "deliveryPricingInfo")

  private val deliveryTimingInfoAdapter: JsonAdapter<DeliveryInfo> = moshi.adapter(
      DeliveryInfo::class.java, setOf(), "deliveryTimingInfo")

  private val slotsInfoAdapter: JsonAdapter<SlotsInfo?> = moshi.adapter(SlotsInfo::class.java,
      setOf(), "slotsInfo")

  /**
   * The order here drives the when branches in fromJson, from 0 for highlighted_tag to 4 for
   * slot_info, which feeds the slotsInfo property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("highlighted_tag",
      "is_selected", "delivery_pricing_info", "delivery_timing_info", "slot_info")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): DiscountDeliveryTiming? {
    var jsonReader = reader
    if (jsonReader.peek() === JsonReader.Token.NULL) {
      return jsonReader.nextNull()
    }
    jsonReader.beginObject()
    var result0: HighlightedTagInfo? = null
    var result1: Boolean = false
    var result2: DeliveryInfo? = null
    var result3: DeliveryInfo? = null
    var result4: SlotsInfo? = null
    // result1 is a primitive Boolean that defaults to false, so this flag is the only way to tell
    // an absent value from a real false.
    var missing_isSelected = true
    while (jsonReader.hasNext()) {
      when (jsonReader.selectName(options)) {
        0 -> result0 = highlightedTagAdapter.fromJson(jsonReader)
        1 -> {
          // A JSON null is skipped without clearing the flag, so "is_selected": null fails in the
          // same way as a missing key.
          if (jsonReader.peek() === JsonReader.Token.NULL) {
            jsonReader.skipValue()
          } else {
            result1 = jsonReader.nextBoolean()
            missing_isSelected = false
          }
        }
        2 -> result2 = deliveryPricingInfoAdapter.fromJson(jsonReader)
        3 -> result3 = deliveryTimingInfoAdapter.fromJson(jsonReader)
        4 -> result4 = slotsInfoAdapter.fromJson(jsonReader)
        -1 -> {
          // Unknown name, skip it.
          jsonReader.skipName()
          jsonReader.skipValue()
        }
      }
    }
    jsonReader.endObject()
    // Errors accumulate instead of throwing at the first failed check; for example, an object with
    // only highlighted_tag yields one message mentioning isSelected, deliveryPricingInfo and
    // deliveryTimingInfo, each paired with its JSON name.
    var errorBuilder: StringBuilder? = null
    if (missing_isSelected) {
      errorBuilder = errorBuilder.appendNullableError("isSelected", "is_selected")
    }
    if (result2 == null) {
      errorBuilder = errorBuilder.appendNullableError("deliveryPricingInfo", "delivery_pricing_info")
    }
    if (result3 == null) {
      errorBuilder = errorBuilder.appendNullableError("deliveryTimingInfo", "delivery_timing_info")
    }
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(jsonReader.path).append(')').toString())
    }
    // Reaching this point means both DeliveryInfo results are non-null, so the !! assertions below
    // cannot throw.
    @Suppress("NAME_SHADOWING")
    val result = DiscountDeliveryTiming(
        highlightedTag = result0,
        isSelected = result1,
        deliveryPricingInfo = result2!!,
        deliveryTimingInfo = result3!!,
        slotsInfo = result4)
    return result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: DiscountDeliveryTiming?) {
    val src = value ?: run {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("highlighted_tag")
    highlightedTagAdapter.toJson(writer, src.highlightedTag)
    writer.name("is_selected")
    writer.value(src.isSelected)
    writer.name("delivery_pricing_info")
    deliveryPricingInfoAdapter.toJson(writer, src.deliveryPricingInfo)
    writer.name("delivery_timing_info")
    deliveryTimingInfoAdapter.toJson(writer, src.deliveryTimingInfo)
    writer.name("slot_info")
    slotsInfoAdapter.toJson(writer, src.slotsInfo)
    writer.endObject()
  }
}
