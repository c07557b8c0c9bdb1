package com.calteria.orderDetails

import android.view.View
import b.b.g.c_2
import com.calteria.pojo.PartnerInfo
import com.calteria.user.R
import g.a.a_2

class PartnerInfoObserver(private val activity: OrderDetailsActivity): c_2<PartnerInfo>() {
    override fun onNext(t: PartnerInfo) {
        val data = OrderDetailsActivity.buildRiderInfo(t)
        val riderView = activity.findViewById<RiderView>(R.id.riderView)
        // A missing or empty rider name hides the rider view and returns before showRiderInfo.
        if (data.name.isNullOrEmpty()) {
            riderView.visibility = View.GONE
            return
        } else {
            riderView.visibility = View.VISIBLE
            riderView.setData(data)
        }
        // Reached only when a rider name is present.
        activity.showRiderInfo(activity.taskDataOf)
    }

    override fun onError(throwable: Throwable) {
        // The error message matches the one in DiscoveryFormObserver.
        a_2.a(throwable, "Unable to get order form data.")
    }

    override fun onComplete() {
        a_2.d("Observing order form completed.")
    }
}
