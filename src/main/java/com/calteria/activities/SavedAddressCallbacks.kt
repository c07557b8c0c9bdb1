package com.calteria.activities

import android.view.View

import com.calteria.pojo.Addresses

import `in`.calteria.others.confirmorder.views.SavedAddressLayout

/**
 * Saved-address picker callbacks that update the pickup address without analytics.
 */
class SavedAddressCallbacks(private val activity: CheckoutActivity) : SavedAddressLayout.Callbacks {
    override fun onBackPressedSavedAddress() {
        activity.dismissBottomSheet()
    }

    override fun onAddressSelectedSavedAddress(address: Addresses) {

        activity.screenData?.let { screenData -> screenData.taskSession?.setPickupAddress(address) }
        // Hides the same-location warning once a saved address is chosen.
        activity.mBinding.deliveryChangeLayoutConfirmOrder.addressesSameLocationLayout.visibility = View.GONE

        // Marked verified before the address views redraw, so they show the verified state.
        activity.addressVerified = true
        activity.updateAddressViews()

        activity.screenData?.let {
            // Checkout refreshes only when a drop address is already set.
            it.taskSession?.dropAddress?.let { activity.refresh() }
        }

        activity.dismissBottomSheet()
    }

    override fun onAddNewAddressClicked() {
        activity.openLocationChooser()
        activity.dismissBottomSheet()
    }
}
