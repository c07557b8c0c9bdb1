/*
 * Shows a bottom-sheet error for an empty cart. The error type string is fixed, and the title,
 * subtitle and image URL are read from string resources. The positive button calls the activity's
 * addPendingNonSkuItem, and the second button finishes the activity, leaving the store.
 */
package com.calteria.activities

import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse

class EmptyCartDialogRunnable(private val activity: CheckoutActivity) : Runnable {
    override fun run() {
        // Each string is read when run executes, so the dialog uses the activity's current
        // resources. The positive action is a bound reference to addPendingNonSkuItem.
        ErrorHandler.showBottomSheetError(
                activity,
                ServerErrorResponse.ServerError(
                        "SystemError",
                        activity.getString(com.calteria.user.R.string.cart_empty_dialog_title),
                        activity.getString(com.calteria.user.R.string.cart_empty_dialog_subtitle),
                        activity.getString(com.calteria.user.R.string.cart_empty_dialog_imageurl)
                ),
                ActionButton(
                        activity.getString(com.calteria.user.R.string.cart_empty_dialog_positive_button_title),
                        activity::addPendingNonSkuItem
                ),
                ActionButton(
                        activity.getString(com.calteria.user.R.string.leave_store),
                        { activity.finish() }
                ),
                -1,
                false
        )
    }
}
