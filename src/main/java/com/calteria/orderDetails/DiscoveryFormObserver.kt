package com.calteria.orderDetails

import b.b.g.c_2
import com.calteria.pojo.createtask.DiscoveryFinalSubmitData
import com.calteria.user.R
import g.a.a_2

class DiscoveryFormObserver(private val activity: OrderDetailsActivity): c_2<DiscoveryFinalSubmitData>() {
    override fun onNext(t: DiscoveryFinalSubmitData) {
        // Each emitted form rebuilds the pickup and drop view, then both item lists.
        activity.findViewById<PickupDropView>(R.id.pickupDropView).setData(activity.buildPickupDropFromDiscovery(t))
        activity.showCatelogedItems(t)
        activity.showNonCatelogedItems(t)
    }

    /**
     * An error leaves the views showing the last data set.
     */
    override fun onError(throwable: Throwable) {
        a_2.a(throwable, "Unable to get order form data.")
    }

    override fun onComplete() {
        a_2.d("Observing order form completed.")
    }
}
