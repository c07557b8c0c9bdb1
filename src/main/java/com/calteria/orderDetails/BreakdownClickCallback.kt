/*
 * Forwards a breakdown click from an invoice row to OrderDetailsActivity.showDeliveryBreakup,
 * passing the owning activity and the clicked pricing item.
 */
package com.calteria.orderDetails

import `in`.calteria.others.confirmorder.adaptors.InvoiceAdaptor
import `in`.calteria.others.http.PricingItem

internal class BreakdownClickCallback(private val activity: OrderDetailsActivity): InvoiceAdaptor.Callbacks {
    override fun onBreakDownClicked(t: PricingItem) {
        OrderDetailsActivity.showDeliveryBreakup(activity, t)
    }
}
