/*
 * Wraps one PricingItem as an OthersEvent, with equality comparing that item.
 */
package `in`.calteria.revampedothers

import `in`.calteria.others.http.PricingItem

data class PricingClickedEvent(val pricingItem: PricingItem) : OthersEvent
