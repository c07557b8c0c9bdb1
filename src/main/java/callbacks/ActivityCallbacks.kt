package callbacks

import androidx.appcompat.widget.Toolbar

/**
 * Screens that set up their own toolbar. ForegroundTracker does not report these screens as the
 * current activity. A screen without a toolbar keeps the defaults: no toolbar, no runner phone,
 * and the two setup calls change nothing.
 */
interface ActivityCallbacks {
    var toolbar: Toolbar?
        get() = null
        set(value) {}

    val runnerPhone: String?
        get() = null

    fun setActionBarTitle(title: String) {}

    fun setupToolbar(toolbarId: Int, title: String, toolbarDrawable: Int) {}
}
