package com.calteria.activities

import com.calteria.utils.Analytics

/**
 * The cart event fires only when there is a task session. The pickup location chooser always opens
 * afterwards.
 */
class CartAnalyticsAction(
    private val activity: CheckoutActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.screenData?.taskSession?.let {
            val lat = it.location.lat
            val lng = it.location.lng
            val areaCode = it.location.areaId.toString()
            val locationType = it.location.locationType
            // Arguments are positional, so their order must match trackCartEvent's parameter list.
            Analytics.trackCartEvent(
                lat,
                lng,
                areaCode,
                locationType,
                activity.screenData?.address,
                null,
                it.sessionId,
                it.address,
                it.storeId,
                activity.source,
                null
            )
        }
        activity.openLocationChooser()
    }
}
