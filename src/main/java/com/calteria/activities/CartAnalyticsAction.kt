/*
 * Records a cart analytics event from the selected address of the current task session
 * (coordinates, area id as text, location type, full address, task id), then opens the location
 * chooser.
 */
package com.calteria.activities

import com.calteria.utils.Analytics

class CartAnalyticsAction(
    private val activity: CheckoutActivity
) : Function0<Unit> {

    override fun invoke() {
        // Tracking is skipped when screenData or its taskSession is null, but the location chooser
        // still opens afterwards.
        activity.screenData?.taskSession?.let {
            val lat = it.selectedAddress.lat
            val lng = it.selectedAddress.lng
            val areaCode = it.selectedAddress.areaId.toString()
            val locationType = it.selectedAddress.locationType
            Analytics.trackCartEvent(
                lat,
                lng,
                areaCode,
                locationType,
                activity.screenData?.address,
                null,
                it.taskId,
                it.selectedAddress.fullAddress,
                activity.screenData?.dzid,
                activity.source,
                null
            )
        }
        activity.openLocationChooser()
    }
}
