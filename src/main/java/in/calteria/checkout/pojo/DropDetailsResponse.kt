/*
 * Holds a drop-location reply; Moshi and Gson annotations map the same snake_case keys, so either
 * parser can fill it.
 */
package `in`.calteria.checkout.pojo

import com.calteria.pojo.Addresses
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * All four fields are declared non-null, and the coordinates stay as strings, with no conversion
 * or checks here.
 */
data class DropDetailsResponse(
    @Json(name = "address_details")
    @SerializedName("address_details")
    val addressDetails: Addresses,
    @Json(name ="lat")
    @SerializedName("lat")
    val latitude:String,
    @Json(name ="lng")
    @SerializedName("lng")
    val longitude:String,
    @Json(name ="address_string")
    @SerializedName("address_string")
    val addressString: String
)
