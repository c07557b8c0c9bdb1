package com.calteria.activities

class OpenBottomSheetAction(
    private val activity: CheckoutActivity
) : Function0<Unit> {
    override fun invoke() {
        g.a.a.a("open bottom sheet flow")
        // Shows nearby addresses built from the activity's current address list.
        activity.showNearByAddresses(activity.addresses)
    }
}
