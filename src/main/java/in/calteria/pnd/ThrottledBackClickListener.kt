/*
 * Passes clicks on to the activity's back handling, but ignores any click that comes within
 * throttleTime milliseconds of the last handled one.
 */
package `in`.calteria.pnd

import android.os.SystemClock
import android.view.View

class ThrottledBackClickListener(val throttleTime: Long, val activity: PnDActivity) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime < throttleTime) {
            return
        }
        activity.onBackPressed()
        // The time is read again after onBackPressed returns, so the throttle window starts when
        // back handling ends.
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
