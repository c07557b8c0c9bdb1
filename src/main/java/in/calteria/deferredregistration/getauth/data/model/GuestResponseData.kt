/*
 * Holds the guest-auth payload. Each field carries both a Gson and a Moshi name annotation, so
 * either library maps the snake_case JSON keys onto the same non-null properties.
 */
package `in`.calteria.deferredregistration.getauth.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class GuestResponseData(
    @SerializedName("guest_token")
    @Json(name = "guest_token")
    val guestToken: String,

    @SerializedName("target_screen")
    @Json(name = "target_screen")
    val targetScreen: TargetScreen,

    @SerializedName("user_id")
    @Json(name = "user_id")
    val userId: String,

    @SerializedName("shield_config")
    @Json(name = "shield_config")
    val shieldConfig: ShieldConfig
)
