/*
 * Holds the splash screen config and exposes its animation URL only while that URL is non-empty
 * and unexpired.
 */
package `in`.calteria.splashScreen.data

import com.squareup.moshi.Json
import `in`.calteria.extensions.isNotNullAndNotEmpty

data class SplashScreenConfigResponse(
        val id: String,
        val name: String,
        @Json(name = "lottie_url") val lottieUrl: String,
        @Json(name = "expiry_time_millis") val expiryTime: Long
) {
    /**
     * Expiry is inclusive: with expiryTime 1000, time 1000 returns the URL and 1001 returns "".
     */
    fun getValidUrlIfPresent(currentTimeMillis: Long): String {
        return if (lottieUrl.isNotNullAndNotEmpty() && expiryTime >= currentTimeMillis) {
            lottieUrl
        } else {
            ""
        }
    }
}
