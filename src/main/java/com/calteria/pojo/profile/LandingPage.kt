/*
 * Holds a landing page's type, its content payload and the query parameters (referral code,
 * latitude, longitude) for the following page, all Java-serializable.
 */
package com.calteria.pojo.profile

import java.io.Serializable

data class LandingPage(
    var pageType: String? = null,
    var data: BaseLandingData? = null,
    var nextPageQueryParameters: NextPageQueryParameters? = null
) : Serializable {
    data class NextPageQueryParameters(
        val referralCode: String? = null,
        val lat: String? = null,
        val lng: String? = null
    ) : Serializable
}
