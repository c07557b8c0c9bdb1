/*
 * Shows one stale-cart bottom sheet at a time and keeps a handle on it. The create method builds
 * the StaleCartBottomSheet view, wires in analytics, and dismisses any dialog this helper already
 * shows. It then shows the new dialog as non-cancelable and hands that dialog back to the view.
 * dismissBottomSheet and isShowing check whether the lateinit field is set, so they can be called
 * before any sheet has been shown.
 */
package `in`.calteria.home

import android.content.Context
import android.view.View
import com.calteria.pojo.Addresses
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.calteria.home.action.StaleCartBottomSheetAction
import `in`.calteria.home.widgets.StaleCartBottomSheet
import `in`.calteria.others.BottomSheetHelper
import widget.AnalyticsLogger

class StaleCartBottomSheetHelper {
    companion object {
        /**
         * Colour strings in #RRGGBB form.
         */
        const val BG_COLOR = "#171E30"
        const val TEXT_COLOR = "#FFFFFF"
    }

    /**
     * Assigned only by createAndShowStaleCartBottomSheet, and holds only the latest dialog;
     * reading it before the first show throws, hence the isInitialized checks.
     */
    private lateinit var staleCartBottomSheetDialog: BottomSheetDialog

    fun createAndShowStaleCartBottomSheet(
        action: StaleCartBottomSheetAction,
        context: Context,
        analyticsLogger: AnalyticsLogger,
        addresses: Addresses?,
        staleCartBottomSheetCallbacks: StaleCartBottomSheetCallbacks
    ) {
        val staleCartBottomSheet = StaleCartBottomSheet.createBottomSheet(
            action = action,
            currentAddress = addresses,
            context = context,
            staleCartBottomSheetCallbacks = staleCartBottomSheetCallbacks
        )
        staleCartBottomSheet.setStaleCartBottomSheet(analyticsLogger)
        // The previous dialog must be closed before the field is overwritten, or it would stay on
        // screen with no reference left to dismiss it.
        dismissBottomSheet()
        staleCartBottomSheetDialog = BottomSheetHelper().show(
            view = staleCartBottomSheet,
            context = context,
            isCancelable = false,
            callback = object : BottomSheetHelper.SetBottomSheetBehaviour {
                // Left empty, so no extra sheet behaviour is configured.
                override fun setBehaviour(view: View) {
                }
            }
        )
        // The dialog exists only once show returns, so it can be passed to the view only after
        // that.
        staleCartBottomSheet.setBottomSheet(staleCartBottomSheetDialog)
    }

    fun dismissBottomSheet() {
        if (this::staleCartBottomSheetDialog.isInitialized && staleCartBottomSheetDialog.isShowing) staleCartBottomSheetDialog.dismiss()
    }

    fun isShowing(): Boolean {
        if (this::staleCartBottomSheetDialog.isInitialized && staleCartBottomSheetDialog.isShowing) return true
        return false
    }
}
