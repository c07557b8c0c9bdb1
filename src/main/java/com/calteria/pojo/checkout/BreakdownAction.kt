/*
 * Serializable holder pairing a type string with an optional list of pricing entries.
 */
package com.calteria.pojo.checkout

import java.io.Serializable

data class BreakdownAction(
        var type: String? = null,
        var pricingBreakdown: ArrayList<PricingInfo>? = null)
    : Serializable
