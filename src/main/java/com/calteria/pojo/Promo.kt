/*
 * A promo with an optional height property and a replaceable data list, both Serializable.
 */
package com.calteria.pojo

import java.io.Serializable

data class Promo(
        val property: Property? = null,
        var data: List<PromoData>? = null
) : Serializable {
    data class Property(
            val promoHt: Int? = null
    )
        : Serializable
}
