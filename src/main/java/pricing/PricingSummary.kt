package pricing

import `in`.core.checkout.model.PricingData

/**
 * A bill: rows of pricing lines and the total they add up to.
 */
interface PricingSummary {
    val pricing: List<List<PricingData>>
    val totalAmount: PricingData
}
