/*
 * Pairs store details with an Addresses value, read from the store_details and address_details
 * keys by Gson or Moshi.
 */
package `in`.calteria.checkout.pojo

import com.calteria.pojo.Addresses
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class PickupDetailsResponse(
  @SerializedName("store_details")
  @Json(name = "store_details")
  val storeDetails: StoreDetailsResponse,
  @SerializedName("address_details")
  @Json(name = "address_details")
  val addressDetails: Addresses
)
