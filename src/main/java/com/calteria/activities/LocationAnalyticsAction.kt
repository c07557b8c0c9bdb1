/*
 * Records a location analytics event from the selected address of the current task session,
 * leaving the address map, place id and event meta null. It then shows the saved-address bottom
 * sheet.
 */
package com.calteria.activities

import com.calteria.utils.Analytics

class LocationAnalyticsAction(
    private val activity: CheckoutActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.screenData?.taskSession?.let {
            Analytics.trackLocationEvent(
                lat = it.selectedAddress.lat,
                longitude = it.selectedAddress.lng,
                addressMap = null,
                locationType = it.selectedAddress.locationType,
                placeId = null,
                address = activity.screenData?.address,
                areaCode = it.selectedAddress.areaId.toString(),
                sessionId = it.taskId,
                taskAddress = it.selectedAddress.fullAddress,
                storeId = activity.screenData?.dzid,
                source = activity.source,
                eventMeta = null
            )
        }

        // Shown even when no task session exists and nothing was tracked.
        activity.showSavedAddressBottomSheet()
    }
}
