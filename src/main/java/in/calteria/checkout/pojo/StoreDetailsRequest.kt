/*
 * Request body whose one id is serialized under the key "dzid" for both Gson and Moshi.
 */
package `in`.calteria.checkout.pojo

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class StoreDetailsRequest(
    @SerializedName("dzid")
    @Json(name = "dzid")
    val dzId: String
)
