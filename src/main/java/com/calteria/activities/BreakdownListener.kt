package com.calteria.activities

import `in`.calteria.others.http.PricingItem

/**
 * Told when the checkout's pricing breakdown is ready to be shown.
 */
interface BreakdownListener {
    fun onBreakdownReady(breakdown: List<PricingItem>, onConfirm: String?, breakdownTitle: String)
}
