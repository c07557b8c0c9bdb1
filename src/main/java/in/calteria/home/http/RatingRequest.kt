/*
 * Request body for submitting store and partner ratings, serialized by both Gson and Moshi with
 * snake_case keys for the idempotence key and selected tip option.
 */
package `in`.calteria.home.http

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.checkout.pojo.SelectedTipOption

data class RatingRequest(
  @SerializedName("idempotence_key")
  @Json(name = "idempotence_key")
  val idempotenceKey: String, val data: RatingRequestData
) {
  data class RatingRequestData(
    val store: PartnerStoreRatingRequest,
    val partner: PartnerStoreRatingRequest,
    @SerializedName("selected_tip_option")
    @Json(name = "selected_tip_option")
    val selectedTipOption: SelectedTipOption?
  )

  /**
   * Shared shape used for both the store entry and the partner entry.
   */
  data class PartnerStoreRatingRequest(
    val rating: String,
    val reason: List<String>
  )
}
