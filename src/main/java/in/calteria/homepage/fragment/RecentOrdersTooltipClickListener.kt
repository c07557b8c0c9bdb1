/*
 * Handles the recent-orders tooltip button. It closes the FTUE popup, logs the click with the
 * tooltip data, and records in UserSession that this tooltip is disabled.
 */
package `in`.calteria.homepage.fragment

import androidx.lifecycle.LifecycleCoroutineScope
import com.calteria.utils.UserSession
import `in`.calteria.home.PopupDialog
import `in`.calteria.homepage.components.state.HomeModel
import `in`.calteria.homepage.network.api.DisabledTabData

class RecentOrdersTooltipClickListener constructor(
    private val ftuePopupDialog: PopupDialog,
    private val modelProvider: () -> HomeModel,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val recentOrdersTooltipData: DisabledTabData?
): (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        ftuePopupDialog.dismiss()
        // recentOrdersTooltipData may be null and is passed on as is.
        HomepageFragmentAnalytics.logAnotherTooltipClicked(
            modelProvider(),
            lifecycleCoroutineScope,
            recentOrdersTooltipData
        )
        // Runs on every invocation after the dismiss and the log. Repeat calls write the same
        // value.
        UserSession.getInstance().setRecentOrdersInfoTooltipDisabled(
            true
        )
    }
}
