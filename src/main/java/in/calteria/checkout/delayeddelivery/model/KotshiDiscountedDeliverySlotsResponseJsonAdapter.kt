/*
 * Converts DiscountedDeliverySlotsResponse to and from a JSON object with the keys
 * timing_button_text, discounted_delivery_slots and invalid_slot_context. The button text is read
 * and written as a raw string. The list of DiscountDeliveryTiming and the optional
 * InvalidSlotContext go through adapters from the given Moshi. fromJson requires both the text and
 * the list and reports both together when both are absent; toJson writes the three keys in options
 * order.
 */
package `in`.calteria.checkout.delayeddelivery.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiDiscountedDeliverySlotsResponseJsonAdapter(moshi: Moshi)
    : NamedJsonAdapter<DiscountedDeliverySlotsResponse>("KotshiJsonAdapter(DiscountedDeliverySlotsResponse)") {

  /**
   * Each list element is converted by whatever adapter the passed Moshi resolves for
   * DiscountDeliveryTiming, so an error from an element surfaces while discounted_delivery_slots
   * is being read.
   */
  private val discountDeliveryTimingsAdapter: JsonAdapter<List<DiscountDeliveryTiming>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, DiscountDeliveryTiming::class.java),
      setOf(), "discountDeliveryTimings")

  private val invalidSlotContextAdapter: JsonAdapter<InvalidSlotContext?> = moshi.adapter(
      InvalidSlotContext::class.java, setOf(), "invalidSlotContext")

  private val options: JsonReader.Options = JsonReader.Options.of("timing_button_text",
      "discounted_delivery_slots", "invalid_slot_context")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): DiscountedDeliverySlotsResponse? {
    var jsonReader = reader
    if (jsonReader.peek() === JsonReader.Token.NULL) {
      return jsonReader.nextNull()
    }
    jsonReader.beginObject()
    var result0: String? = null
    var result1: List<DiscountDeliveryTiming>? = null
    var result2: InvalidSlotContext? = null
    while (jsonReader.hasNext()) {
      when (jsonReader.selectName(options)) {
        0 -> {
          // A JSON null is skipped and leaves result0 null, which then fails the required check
          // below just like an absent key.
          if (jsonReader.peek() === JsonReader.Token.NULL) {
            jsonReader.skipValue()
          } else {
            result0 = jsonReader.nextString()
          }
        }
        // The JSON key discounted_delivery_slots fills the discountDeliveryTimings property; an
        // empty array counts as present.
        1 -> result1 = discountDeliveryTimingsAdapter.fromJson(jsonReader)
        2 -> result2 = invalidSlotContextAdapter.fromJson(jsonReader)
        -1 -> {
          // Unknown name, skip it.
          jsonReader.skipName()
          jsonReader.skipValue()
        }
      }
    }
    jsonReader.endObject()
    var errorBuilder: StringBuilder? = null
    if (result0 == null) {
      errorBuilder = errorBuilder.appendNullableError("timingButtonText", "timing_button_text")
    }
    // Example: {"timing_button_text":"x"} passes the first check but leaves result1 null, so the
    // read throws a message naming discountDeliveryTimings and discounted_delivery_slots.
    if (result1 == null) {
      errorBuilder = errorBuilder.appendNullableError("discountDeliveryTimings",
          "discounted_delivery_slots")
    }
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(jsonReader.path).append(')').toString())
    }
    @Suppress("NAME_SHADOWING")
    val result = DiscountedDeliverySlotsResponse(
        timingButtonText = result0!!,
        discountDeliveryTimings = result1!!,
        invalidSlotContext = result2)
    return result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: DiscountedDeliverySlotsResponse?) {
    val src = value ?: run {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("timing_button_text")
    writer.value(src.timingButtonText)
    writer.name("discounted_delivery_slots")
    discountDeliveryTimingsAdapter.toJson(writer, src.discountDeliveryTimings)
    writer.name("invalid_slot_context")
    invalidSlotContextAdapter.toJson(writer, src.invalidSlotContext)
    writer.endObject()
  }
}
