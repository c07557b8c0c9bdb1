/*
 * Opens the location chooser in edit mode, with the activity passed as Either.Left. It pre-selects
 * the saved location looked up by the selected address id, which is null when screenData or
 * taskSession is missing.
 */
package com.calteria.activities

import arrow.core.Either
import `in`.calteria.location.LocationChooserActivity

class EditAddressAction(
    private val activity: CheckoutActivity
) : Function0<Unit> {
    override fun invoke() {
        LocationChooserActivity.locationChooserForEditAddress(
            Either.Left(activity),
            0,
            activity.pageId,
            LocationChooserActivity.getSavedLocationFromID(
                activity,
                activity.screenData?.taskSession?.selectedAddress?.id
            )
        )
    }
}
