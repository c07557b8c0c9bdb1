/*
 * Holds URL strings, mapped to the "urls" key for both Gson and Moshi.
 */
package `in`.calteria.checkout.http

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class PrescriptionData
constructor(@SerializedName("urls") @Json(name = "urls") val urls: List<String>)
