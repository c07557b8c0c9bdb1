/*
 * Holds prescription URLs, display text, terms and a max_allowed count, mapped by Gson only, with
 * no Moshi names.
 */
package `in`.calteria.checkout.pojo

import com.google.gson.annotations.SerializedName

data class PrescriptionDetails(
  @SerializedName("urls")
  val urls: List<String>,
  @SerializedName("display_text")
  val displayText: String,
  @SerializedName("tnc")
  val tnc: TermsAndCondition,
  @SerializedName("max_allowed")
  val maxAllowed: Int
)
