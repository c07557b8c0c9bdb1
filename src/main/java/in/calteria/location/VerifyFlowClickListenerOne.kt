/*
 * Throttles clicks that open the location chooser, ignoring clicks within throttleTime
 * milliseconds of the last accepted one.
 */
package `in`.calteria.location

import android.os.SystemClock
import android.view.View

class VerifyFlowClickListenerOne(
    private val throttleTime: Long,
    private val fragment: NewLocationSelectionFragment
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < throttleTime) return
        fragment.openLocationChooserActivity()
        // Stamped after opening; the starting zero lets the first click through.
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
