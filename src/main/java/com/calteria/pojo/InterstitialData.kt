package com.calteria.pojo

import java.io.Serializable

/**
 * All four fields are nullable and default to null, so an empty instance is valid.
 */
data class InterstitialData(
    var imageBaseUrl: String? = null,
    var ctaUrl: String? = null,
    var meta: Meta? = null,
    val offerId: String? = null

) : Serializable {

    // Uses the "en" meta entry as the prefix, or the default store prefix if it is missing.
    fun getEventsPrefix(): String {
        return meta?.get("en")?.toString() ?: "STORE_INTERSTITIAL"
    }
}
