/*
 * Checkout effect that carries a list of pricing items and a breakdown title.
 */
package `in`.calteria.checkout.components

import `in`.core.checkout.model.PricingItem

data class ShowBreakDownEffect(
    val listOfPricingData: List<PricingItem>,
    val breakdownTitle: String
) : CheckoutEffect
