/*
 * Carries the pricing item the user tapped as a confirm-order intention.
 */
package `in`.calteria.others.confirmorder

import `in`.calteria.others.http.PricingItem

data class DeliveryChargesBreakupIntention(val clickedItem: PricingItem) : ConfirmOrderIntentions()
