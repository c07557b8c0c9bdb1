/*
 * Checkout event with the same two fields as ShowBreakDownEffect: pricing items and a title.
 */
package `in`.calteria.checkout.components

import `in`.core.checkout.model.PricingItem

data class ShowBreakdownEvent(val listOfPricingData: List<PricingItem>, val breakdownTitle: String) : CheckoutEvent
