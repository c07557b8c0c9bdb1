package com.calteria.adapters.checkout

import com.calteria.activities.PromoCodeListener

/**
 * Payload of the checkout list's promo-code row: the applied code (empty when none is applied)
 * and who is told of a newly entered code.
 */
class PromoCodeData(
    val appliedCode: String,
    val promoCodeListener: PromoCodeListener
)
