/*
 * Reads and writes PickupDetailsRequest as a JSON object whose single "store_details" key is
 * handed to the Moshi adapter for StoreDetailsRequest, and unknown keys are skipped. The property
 * is required: fromJson throws JsonDataException when it is absent or null, and toJson writes it
 * under the same key.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPickupDetailsRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PickupDetailsRequest>(
    "KotshiJsonAdapter(PickupDetailsRequest)") {
  private val storeDetailsAdapter: JsonAdapter<StoreDetailsRequest> =
      moshi.adapter(StoreDetailsRequest::class.java, emptySet(), "storeDetails")

  private val options: JsonReader.Options = JsonReader.Options.of("store_details")

  override fun fromJson(reader: JsonReader): PickupDetailsRequest? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    var storeDetails: StoreDetailsRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result from the nested adapter counts the same as a missing key in the check
        // below.
        0 -> storeDetails = storeDetailsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    if (storeDetails == null) {
      // The message names both the Kotlin property and its JSON key, here storeDetails and
      // store_details.
      errorBuilder = errorBuilder.appendNullableError("storeDetails", "store_details")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    var result: PickupDetailsRequest = PickupDetailsRequest(
        storeDetails = storeDetails!!)
    return result
  }

  override fun toJson(writer: JsonWriter, value_: PickupDetailsRequest?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("store_details")
    storeDetailsAdapter.toJson(writer, value_.storeDetails)
    writer.endObject()
  }
}
