/*
 * Handles the saved-address picker and records an analytics event for each of its three actions.
 * Selecting an address stores it on the task session, redraws the address views and marks the
 * address as changed. It refreshes checkout when the session holds an address, closes the sheet,
 * then logs the chosen address fields. A back press closes the sheet and logs. Add-new logs, opens
 * the location chooser, then closes the sheet.
 */
package com.calteria.activities

import com.calteria.pojo.Addresses
import com.calteria.utils.Analytics

import `in`.calteria.others.confirmorder.views.SavedAddressLayout

class SavedAddressAnalyticsCallbacks(private val activity: CheckoutActivity) : SavedAddressLayout.Callbacks {
    override fun onBackPressedSavedAddress() {
        activity.dismissBottomSheet()

        val taskSession = activity.screenData?.taskSession
        // Any session field may be null, and the event is then sent with null tag, subTag or
        // taskId.
        Analytics.Companion.trackSavedAddressBackPressed(taskSession?.tag, taskSession?.subTag, taskSession?.taskId, activity.source, null)
    }

    /**
     * Sets the task session's address and marks it as chosen by the user.
     */
    override fun onAddressSelectedSavedAddress(address: Addresses) {
        // When screenData or taskSession is null, nothing is stored and the refresh below is
        // skipped, but the view update, marking and dismissal still run.
        activity.screenData?.taskSession?.selectedAddress = address

        activity.updateAddressViews()

        // This is marked before the refresh below, so that request runs with the changed flag
        // already set.
        CheckoutActivity.markAddressChanged(activity)

        // Refresh runs only when the session has an address.
        activity.screenData?.taskSession?.selectedAddress?.apply {
            activity.refresh()
        }

        activity.dismissBottomSheet()

        // These fields come from the address argument, not the session, so they are logged even
        // when no session exists.
        val lat = address.lat
        val lng = address.lng
        val areaId = address.areaId.toString()
        val apartmentAddress = address.apartment_address
        val streetAddress = address.street_address
        val fullAddress = address.fullAddress
        // Read again after the address is set, so the event sees the updated session.
        val taskSession = activity.screenData?.taskSession
        Analytics.Companion.trackSavedAddressSelected(lat, lng, areaId, apartmentAddress, streetAddress, fullAddress,
                taskSession?.tag, taskSession?.subTag, taskSession?.taskId, activity.source)
    }

    override fun onAddNewAddressClicked() {
        val taskSession = activity.screenData?.taskSession
        // Logged before the chooser opens, with the session fields that are current at click time.
        Analytics.Companion.trackAddNewAddressClicked(taskSession?.tag, taskSession?.subTag, taskSession?.taskId, activity.source, null)

        activity.openLocationChooser()
        activity.dismissBottomSheet()
    }
}
