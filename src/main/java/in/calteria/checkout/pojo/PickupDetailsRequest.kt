/*
 * Wraps store details as a request body under the store_details key.
 */
package `in`.calteria.checkout.pojo

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class PickupDetailsRequest(
  @SerializedName("store_details")
  @Json(name = "store_details")
  val storeDetails: StoreDetailsRequest
)
