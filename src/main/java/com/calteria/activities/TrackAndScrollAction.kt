/*
 * Tracks a scroll analytics event when a task session exists, then smoothly scrolls the checkout
 * list to its last item.
 */
package com.calteria.activities

import com.calteria.utils.Analytics

class TrackAndScrollAction(
    private val activity: CheckoutActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.screenData?.taskSession?.let {
            Analytics.trackScrollEvent(
                    it.taskId, it.selectedAddress.fullAddress, activity.screenData?.dzid, activity.screenData?.source, null
            )
        }

        // itemCount - 1 is the last adapter position.
        activity.binding.recyclerView.smoothScrollToPosition(activity.adapter.itemCount - 1)
    }
}
