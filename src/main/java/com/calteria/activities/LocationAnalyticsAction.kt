package com.calteria.activities

import com.calteria.utils.Analytics

/**
 * Logs a location event only when a task session exists. The saved-address sheet opens either way,
 * so it never depends on the analytics call.
 */
class LocationAnalyticsAction(
    private val activity: CheckoutActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.screenData?.taskSession?.let {
            Analytics.trackLocationEvent(
                lat = it.location.lat,
                longitude = it.location.lng,
                addressMap = null,
                locationType = it.location.locationType,
                placeId = null,
                address = activity.screenData?.address,
                areaCode = it.location.areaId.toString(),
                sessionId = it.sessionId,
                taskAddress = it.address,
                storeId = it.storeId,
                source = activity.source,
                eventMeta = null
            )
        }

        activity.showSavedAddressBottomSheet()
    }
}
