/*
 * Converts DeliveryOptionsData to and from a JSON object with the keys deliver_now, deliver_later
 * and deliver_later_selected. All three properties are required, and reading collects every
 * missing one into a single JsonDataException. The two nested objects go through adapters taken
 * from the Moshi instance, while the flag is read directly as a boolean. Writing emits the three
 * keys in the same order.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.DeliverLaterData
import `in`.core.checkout.model.DeliverNowData
import `in`.core.checkout.model.DeliveryOptionsData
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class DeliveryOptionsDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<DeliveryOptionsData>("KotshiJsonAdapter(DeliveryOptionsData)") {
  private val deliverNowAdapter: JsonAdapter<DeliverNowData> = moshi.adapter<DeliverNowData>(DeliverNowData::class.java, setOf(), "deliverNow")
  private val deliverLaterAdapter: JsonAdapter<DeliverLaterData?> = moshi.adapter<DeliverLaterData?>(DeliverLaterData::class.java, setOf(), "deliverLater")
  private val options: JsonReader.Options = JsonReader.Options.of("deliver_now", "deliver_later",
      "deliver_later_selected")

  override fun fromJson(reader: JsonReader): DeliveryOptionsData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var __err: StringBuilder? = null
    reader.beginObject()
    var deliverNow: DeliverNowData? = null
    var deliverLater: DeliverLaterData? = null
    var deliverLaterSelected: Boolean? = null
    // Set only when a real boolean is read, so an absent key and an explicit null both leave it
    // false, and both are then reported as missing.
    var deliverLaterSelectedSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deliverNow = deliverNowAdapter.fromJson(reader)
        }
        1 -> {
          deliverLater = deliverLaterAdapter.fromJson(reader)
        }
        2 -> {
          // A JSON null counts as missing
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextBoolean throws for anything other than true or false, including the string
            // "true".
            deliverLaterSelected = reader.nextBoolean()
            deliverLaterSelectedSet = true
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }

    }
    reader.endObject()
    // Each check appends to the same builder, so input that lacks both deliver_now and
    // deliver_later yields one exception listing both, with each JSON name given beside its
    // property name.
    if (deliverNow == null) {
      __err = __err.appendNullableError("deliverNow", "deliver_now")
    }
    if (deliverLater == null) {
      __err = __err.appendNullableError("deliverLater", "deliver_later")
    }
    if (!deliverLaterSelectedSet) {
      __err = __err.appendNullableError("deliverLaterSelected", "deliver_later_selected")
    }
    if (__err != null) {
      __err.append(" (at path ").append(reader.getPath()).append(')')
      throw JsonDataException(__err.toString())
    } else {
      // These non-null assertions hold because every null case was turned into an error above.
      return DeliveryOptionsData(
          deliverNow = deliverNow!!,
          deliverLater = deliverLater!!,
          deliverLaterSelected = deliverLaterSelected!!
      )
    }
  }

  /**
   * A null value is written as JSON null; otherwise the three keys are written in the same order
   * the option list uses for reading.
   */
  override fun toJson(writer: JsonWriter, value_: DeliveryOptionsData?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("deliver_now")
    deliverNowAdapter.toJson(writer, value_.deliverNow)
    writer.name("deliver_later")
    deliverLaterAdapter.toJson(writer, value_.deliverLater)
    writer.name("deliver_later_selected")
    writer.value(value_.deliverLaterSelected)
    writer.endObject()
  }
}
