package com.calteria.activities

/**
 * Told when a promo code is entered on checkout.
 */
interface PromoCodeListener {
    fun onPromoCodeApplied(promotionalCode: String)
}
