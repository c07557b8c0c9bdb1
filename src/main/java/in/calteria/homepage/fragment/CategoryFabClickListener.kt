/*
 * Turns taps on the category floating button into a FABCategoryClickAction for the supplied
 * callback, dropping repeats by comparing elapsed-realtime timestamps.
 */
package `in`.calteria.homepage.fragment

import android.os.SystemClock
import android.view.View
import `in`.core.FABCategoryClickAction

class CategoryFabClickListener(private val throttleTime: Long,private val onClickAction:(FABCategoryClickAction)->Unit): View.OnClickListener {
    /**
     * Starts at 0, so the first tap passes the throttle check. It is updated only after a tap is
     * handled.
     */
    private var lastClickTime = 0L

    // Clicks arriving within throttleTime of the last handled click are ignored
    override fun onClick(v: View) {
        val elapsedTime = SystemClock.elapsedRealtime() - lastClickTime
        if (elapsedTime < throttleTime) return
        onClickAction(FABCategoryClickAction)
        lastClickTime = SystemClock.elapsedRealtime()
    }

}
