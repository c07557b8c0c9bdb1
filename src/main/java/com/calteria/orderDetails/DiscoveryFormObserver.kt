/*
 * Renders submitted discovery form data on the order details screen. Each emission fills the
 * pickup-drop view from data built by buildPickupDropFromDiscovery, then shows the catalogued and
 * non-catalogued items. Errors are only logged, and completion only writes a debug line.
 */
package com.calteria.orderDetails

import io.reactivex.observers.DisposableObserver
import com.calteria.pojo.createtask.DiscoveryFinalSubmitData
import com.calteria.user.R
import timber.log.Timber

class DiscoveryFormObserver(private val activity: OrderDetailsActivity): DisposableObserver<DiscoveryFinalSubmitData>() {
    override fun onNext(t: DiscoveryFinalSubmitData) {
        activity.findViewById<PickupDropView>(R.id.pickupDropView).setData(OrderDetailsActivity.buildPickupDropFromDiscovery(activity, t))
        OrderDetailsActivity.showCatelogedItems(activity, t)
        OrderDetailsActivity.showNonCatelogedItems(activity, t)
    }

    override fun onError(throwable: Throwable) {
        Timber.e(throwable, "Unable to get order form data.")
    }

    override fun onComplete() {
        Timber.d("Observing order form completed.")
    }
}
