/*
 * Carries the fields sent to obtain a GrabDefence event token. The Moshi @Json names set the wire
 * keys, so pageType is sent as customer_event_type and cleverTapSessionId as customer_event_id.
 */
package `in`.calteria.grabDefence.retrofit

import com.squareup.moshi.Json

data class GrabDefenceRequest(
    @Json(name = "entity_id")
    val entityId: String,
    @Json(name = "app_version")
    val appVersion: String,
    @Json(name = "country_code")
    val countryCode: String,
    @Json(name = "platform")
    val platform: String,
    @Json(name = "customer_event_type")
    val pageType: GrabScanPlaceType,
    @Json(name = "customer_event_id")
    val cleverTapSessionId: String
) {
    companion object {
        const val GRAB_SDK_ISO_COUNTRY_CODE = "IN"
        const val GRAB_SDK_PLATFORM = "P_ANDROID"
    }
}
