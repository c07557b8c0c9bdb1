/*
 * Dismisses the given PopupDialog when its button is tapped, ignoring taps that come within
 * throttleTime of the last handled one.
 */
package `in`.calteria.homepage.fragment

import android.os.SystemClock
import android.view.View
import `in`.calteria.home.PopupDialog

class FabTooltipDismissClickListener constructor(private val throttleTime: Long,private val fabTooltip: PopupDialog): View.OnClickListener {
    private var lastClickTime = 0L

    // Clicks arriving within throttleTime of the last handled click are ignored
    override fun onClick(v: View) {
        val elapsedTime = SystemClock.elapsedRealtime() - lastClickTime
        if (elapsedTime < throttleTime) return
        fabTooltip.dismiss()
        // Set only after dismiss returns, so if dismiss throws, the next tap is not throttled.
        lastClickTime = SystemClock.elapsedRealtime()
    }

}
