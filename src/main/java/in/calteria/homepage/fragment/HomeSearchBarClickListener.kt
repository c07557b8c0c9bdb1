/*
 * Opens search from the home search bar. A throttled click sends a HomeSearchAction tagged
 * HOME_SEARCH, then logs the search click with the current HomeModel.
 */
package `in`.calteria.homepage.fragment

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import `in`.calteria.home.action.HomeSearchAction
import `in`.calteria.homepage.components.state.HomeModel

class HomeSearchBarClickListener constructor(
    private val throttleTime: Long,
    private val onClickAction:(HomeSearchAction)->Unit,
    private val modelProvider: () -> HomeModel,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope
): View.OnClickListener {
    /**
     * Stays 0 until the first handled click, so the first click always passes.
     */
    private var lastClickTime = 0L

    // Clicks arriving within throttleTime of the last handled click are ignored
    override fun onClick(v: View) {
        val elapsedTime = SystemClock.elapsedRealtime() - lastClickTime
        if (elapsedTime < throttleTime) return
        // SearchIconClickListener sends the same tag, so both entry points produce identical
        // actions.
        onClickAction(HomeSearchAction("HOME_SEARCH"))
        HomepageFragmentAnalytics.logHomeSearchClicked(
            modelProvider(),
            lifecycleCoroutineScope
        )
        // Set after both the action and the log, so the window is timed from the end of handling.
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
