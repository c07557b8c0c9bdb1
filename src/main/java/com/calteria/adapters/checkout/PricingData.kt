package com.calteria.adapters.checkout

import com.calteria.activities.BreakdownListener
import com.calteria.pojo.checkout.FinalConfirmationResponse

/**
 * Payload of the checkout list's pricing row: the confirmation response whose prices it shows and
 * who opens the breakdown.
 */
class PricingData(
    val response: FinalConfirmationResponse,
    val breakdownListener: BreakdownListener
)
