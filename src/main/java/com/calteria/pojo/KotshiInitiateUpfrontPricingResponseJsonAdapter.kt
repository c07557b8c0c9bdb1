/*
 * Converts InitiateUpfrontPricingResponse to and from a JSON object for Moshi. The two nested
 * objects go through adapters fetched from the Moshi instance when this adapter is built, while
 * the boolean is read directly. Reading walks the object's keys once, keeps the last value seen
 * for each key, and builds the response from whatever was found, so a missing key leaves its field
 * null. Writing emits all three keys in a fixed order.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiInitiateUpfrontPricingResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<InitiateUpfrontPricingResponse>("KotshiJsonAdapter(InitiateUpfrontPricingResponse)") {

  private val pre_payment_dataAdapter: JsonAdapter<UpfrontPricingResponse> = moshi.adapter(UpfrontPricingResponse::class.java, setOf(), "pre_payment_data")
  private val task_dataAdapter: JsonAdapter<DiscoverySubmitTaskData> = moshi.adapter(DiscoverySubmitTaskData::class.java, setOf(), "task_data")

  /**
   * selectName returns 0, 1 or 2 by position in this list, so the when branches in fromJson depend
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pre_payment_data", "task_data", "is_already_paid")

  override fun fromJson(reader: JsonReader): InitiateUpfrontPricingResponse? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<InitiateUpfrontPricingResponse>()
    }

    reader.beginObject()
    var _pre_payment_data: UpfrontPricingResponse? = null
    var _task_data: DiscoverySubmitTaskData? = null
    var _is_already_paid: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _pre_payment_data = pre_payment_dataAdapter.fromJson(reader)
        }
        1 -> {
          _task_data = task_dataAdapter.fromJson(reader)
        }
        2 -> {
          // An explicit JSON null is consumed here and leaves the field null, rather than reaching
          // nextBoolean and failing.
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { _is_already_paid = reader.nextBoolean() }
        }
        else -> {
          // An unknown name makes selectName return -1 without consuming it, so the name is
          // skipped first and then its whole value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required: each absent key, and each key whose value reads as null, reaches the
    // constructor as null.
    return InitiateUpfrontPricingResponse(_pre_payment_data, _task_data, _is_already_paid)
  }

  override fun toJson(writer: JsonWriter, value_: InitiateUpfrontPricingResponse?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("pre_payment_data")
    pre_payment_dataAdapter.toJson(writer, value_.pre_payment_data)
    writer.name("task_data")
    task_dataAdapter.toJson(writer, value_.task_data)
    writer.name("is_already_paid")
    writer.value(value_.is_already_paid)
    writer.endObject()
  }
}
