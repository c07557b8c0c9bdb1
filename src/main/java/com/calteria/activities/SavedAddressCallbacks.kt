package com.calteria.activities

import android.view.View

import com.calteria.pojo.Addresses

import `in`.calteria.others.confirmorder.views.SavedAddressLayout

/**
 * Saved-address picker callbacks that update the task session's address without analytics.
 */
class SavedAddressCallbacks(private val activity: CheckoutActivity) : SavedAddressLayout.Callbacks {
    override fun onBackPressedSavedAddress() {
        activity.dismissBottomSheet()
    }

    override fun onAddressSelectedSavedAddress(address: Addresses) {

        activity.screenData?.let { screenData -> screenData.taskSession?.selectedAddress = address }
        // Hides the same-location warning once a saved address is chosen.
        activity.mBinding.deliveryChangeLayoutConfirmOrder.addressesSameLocationLayout.visibility = View.GONE

        // Marked as chosen by the user, so the next confirmation request reports it.
        CheckoutActivity.markAddressChanged(activity)
        activity.updateAddressViews()

        activity.screenData?.let {
            // Checkout refreshes only when an address is set.
            it.taskSession?.selectedAddress?.let { activity.refresh() }
        }

        activity.dismissBottomSheet()
    }

    override fun onAddNewAddressClicked() {
        activity.openLocationChooser()
        activity.dismissBottomSheet()
    }
}
