/*
 * Error payload holding code and error strings under same-named JSON keys for Moshi and Gson.
 */
package `in`.calteria.util.domain

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class ErrorResponse(
  @Json(name = "code") @SerializedName("code") val code: String,
  @Json(name = "error") @SerializedName("error") val error: String
)
