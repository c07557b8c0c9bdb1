/*
 * Maps PickupDetailsResponse to and from a JSON object with two required nested objects,
 * "store_details" and "address_details", each delegated to its own Moshi adapter obtained once in
 * the constructor. fromJson accepts keys in any order and ignores unknown ones. It validates both
 * fields after closing the object, so one exception lists every missing field. toJson writes both
 * keys in a fixed order.
 */
package `in`.calteria.checkout.pojo

import com.calteria.pojo.Addresses
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPickupDetailsResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<PickupDetailsResponse>("KotshiJsonAdapter(PickupDetailsResponse)") {
  private val storeDetailsAdapter: JsonAdapter<StoreDetailsResponse> =
      moshi.adapter(StoreDetailsResponse::class.java, emptySet(), "storeDetails")

  private val addressDetailsAdapter: JsonAdapter<Addresses> =
      moshi.adapter(Addresses::class.java, emptySet(), "addressDetails")

  /**
   * Indexes 0 and 1 here match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("store_details",
      "address_details")

  override fun fromJson(reader: JsonReader): PickupDetailsResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    var storeDetails: StoreDetailsResponse? = null
    var addressDetails: Addresses? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> storeDetails = storeDetailsAdapter.fromJson(reader)
        1 -> addressDetails = addressDetailsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has already consumed the unmatched key, and skipValue discards its whole
          // value, nested structures included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, a body with only "store_details" fails with a message naming addressDetails and
    // address_details plus the reader path, and a body missing both names both.
    var errorBuilder: StringBuilder? = null
    if (storeDetails == null) {
      errorBuilder = errorBuilder.appendNullableError("storeDetails", "store_details")
    }
    if (addressDetails == null) {
      errorBuilder = errorBuilder.appendNullableError("addressDetails", "address_details")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    // Both !! are reached only after the checks above found neither value null.
    var result: PickupDetailsResponse = PickupDetailsResponse(
        storeDetails = storeDetails!!,
        addressDetails = addressDetails!!)
    return result
  }

  override fun toJson(writer: JsonWriter, value_: PickupDetailsResponse?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("store_details")
    storeDetailsAdapter.toJson(writer, value_.storeDetails)
    writer.name("address_details")
    addressDetailsAdapter.toJson(writer, value_.addressDetails)
    writer.endObject()
  }
}
