/*
 * Holds three optional flags, each nullable so an absent key stays null. Both the Gson and Moshi
 * annotations map them to the same snake_case keys.
 */
package `in`.calteria.grabDefence.retrofit

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class GrabSdkConfig(
    @SerializedName("on_home_page_load")
    @Json(name = "on_home_page_load")
    val onHomePageLoad: Boolean?,

    @SerializedName("on_checkout_page_load")
    @Json(name = "on_checkout_page_load")
    val onCheckoutPageLoad: Boolean?,

    @SerializedName("on_paynow_click")
    @Json(name = "on_paynow_click")
    val onPayNowClick: Boolean?,
)
