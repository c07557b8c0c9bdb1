/*
 * Subclass of OthersClickSubject wrapping one PricingItem, with equality comparing that item.
 */
package `in`.calteria.revampedothers

import `in`.calteria.others.http.PricingItem

data class PricingBreakdownClickedSubject(val pricingItem: PricingItem) : OthersClickSubject()
