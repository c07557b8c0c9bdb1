/*
 * Wraps one PricingItem as an OthersEffect, with equality comparing that item.
 */
package `in`.calteria.revampedothers

import `in`.calteria.others.http.PricingItem

data class PricingBreakDownEffect(val pricingItem: PricingItem) : OthersEffect
