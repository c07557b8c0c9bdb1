/*
 * Shows the assigned rider on the order details screen. Each partner info emission is turned into
 * rider data. The rider view is hidden when that data has no name; otherwise it is filled and
 * shown. Errors and completion are only logged.
 */
package com.calteria.orderDetails

import android.view.View
import io.reactivex.observers.DisposableObserver
import com.calteria.pojo.PartnerInfo
import com.calteria.user.R
import timber.log.Timber

class PartnerInfoObserver(private val activity: OrderDetailsActivity): DisposableObserver<PartnerInfo>() {
    override fun onNext(t: PartnerInfo) {
        val data = OrderDetailsActivity.buildRiderInfo(t)
        val riderView = activity.findViewById<RiderView>(R.id.riderView)
        if (data.name.isNullOrEmpty()) {
            riderView.visibility = View.GONE
            return
        } else {
            riderView.visibility = View.VISIBLE
            riderView.setData(data)
        }
        // Reached only when the rider has a name, because the empty-name branch returns early.
        OrderDetailsActivity.showRiderInfo(activity, activity.taskData)
    }

    override fun onError(throwable: Throwable) {
        Timber.e(throwable, "Unable to get order form data.")
    }

    override fun onComplete() {
        Timber.d("Observing order form completed.")
    }
}
