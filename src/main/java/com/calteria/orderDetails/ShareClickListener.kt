/*
 * On click, shares the current task through ActivityTaskHelper, then calls trackOrderClosed.
 */
package com.calteria.orderDetails

import android.view.View
import com.calteria.utils.ActivityTaskHelper

/** Click listener */
internal class ShareClickListener(private val activity: OrderDetailsActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        ActivityTaskHelper(activity).shareTask(activity.taskIdOf)
        activity.trackOrderClosed()
    }
}
