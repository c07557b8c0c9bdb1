/*
 * Serializable offer terms, where every field is optional and defaults to null.
 */
package com.calteria.pojo

import java.io.Serializable

data class OfferDetails(
        var maxDiscount     : Int?=null,
        var percentageDiscount : Int?=null,
        var offerId            : Int?=null,
        var minCartAmount      : Int?=null,
        val interstitial       : InterstitialData? = null,
) : Serializable
