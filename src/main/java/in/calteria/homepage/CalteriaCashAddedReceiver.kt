/*
 * Handles a broadcast asking to show the cash-added bottom sheet and records that sheet's status
 * on the activity's view model. If a location or app-update bottom sheet is already visible, the
 * cash sheet is only marked as not shown. Otherwise it is marked visible and shown.
 */
package `in`.calteria.homepage

import `in`.calteria.homepage.mainActivity.MainActivity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calteria.pojo.profile.CashAddedLandingData
import `in`.calteria.homepage.mainActivity.mainActivityComponents.ViewStatus

class CalteriaCashAddedReceiver(private val mainActivity: MainActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {

        intent?.let {
            // The action match ignores case, and a null intent or any other action leaves the
            // status unchanged.
            if ("SHOW_CALTERIA_CASH_ADDED_DIALOG".equals(it.action, ignoreCase = true)) {
                if (mainActivity.activityVM.isLocationOrAppUpdateBottomSheetVisible) {
                    mainActivity.activityVM.calteriaCashBottomSheetStatus =
                        ViewStatus.INSTANTIATED_BUT_NOT_SHOWN
                } else {
                    mainActivity.activityVM.calteriaCashBottomSheetStatus =
                        ViewStatus.INSTANTIATED_AND_VISIBLE
                    // Expects the sender to attach a serializable CashAddedLandingData under this
                    // key.
                    val data = it.getSerializableExtra(
                        "calteriaCashScreenData"
                    ) as CashAddedLandingData
                    mainActivity.showCalteriaCashAddedBottomSheet(data)
                }
            }
        }
    }
}
