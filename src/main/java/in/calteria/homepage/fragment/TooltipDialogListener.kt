/*
 * When a tooltip dialog is dismissed, logs the dismissal at error level and drains FtueEventBus's
 * pending events. Showing a dialog triggers nothing.
 */
package `in`.calteria.homepage.fragment

import android.view.View
import `in`.calteria.home.PopupDialog
import logging.AppLogger
import app.shared.FtueEventBus

class TooltipDialogListener :  PopupDialog.DialogListener{
    override fun onDialogDismissed() {
        AppLogger.e("Home FTUE next")
        FtueEventBus.drainPending()
    }

    override fun onDialogShowed(view: View) {}

}
