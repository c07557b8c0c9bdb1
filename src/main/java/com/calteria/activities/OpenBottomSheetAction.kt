/*
 * Logs a verbose message, then shows the nearby-address bottom sheet with the activity's
 * addresses.
 */
package com.calteria.activities

import timber.log.Timber

class OpenBottomSheetAction(
    private val activity: CheckoutActivity
) : Function0<Unit> {
    override fun invoke() {
        Timber.v("open bottom sheet flow")
        activity.showNearByAddressBottomSheet(activity.addresses)
    }
}
