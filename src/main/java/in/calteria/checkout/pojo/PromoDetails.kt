/*
 * Carries one sampling image URL, read by Gson from the samplingImageUrl key.
 */
package `in`.calteria.checkout.pojo

import com.google.gson.annotations.SerializedName

data class PromoDetails(
  @SerializedName("samplingImageUrl")
  val samplingImageUrl: String
)
