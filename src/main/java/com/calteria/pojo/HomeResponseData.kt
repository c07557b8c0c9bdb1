/*
 * Groups the parts of a home response into one Serializable value; every field has a default, so
 * any subset may be given, and ttl falls back to zero.
 */
package com.calteria.pojo

import java.io.Serializable

data class HomeResponseData(
        val blocker: HomeBlockerData? = null,
        val promo: Promo? = null,
        var notifBanner: HomeNotifBanner? = null,
        val sections: ArrayList<HomeSection>? = null,
        val lastUpdated: String? = null,
        val ttl: Long = 0,
        val search: Search? = null,
        var location: Addresses? = null,
        val prefetchUrls: ArrayList<String>? = null,
        var locationHash: String? = null
) : Serializable
