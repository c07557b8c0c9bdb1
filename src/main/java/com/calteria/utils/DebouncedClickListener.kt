package com.calteria.utils

import android.os.SystemClock
import android.view.View

/** Runs [action] on click, ignoring clicks that come within [intervalMillis] of the last handled one. */
class DebouncedClickListener(private val intervalMillis: Long, private val action: ()->Unit) : View.OnClickListener{
    /**
     * Starting at 0 lets the first click through once uptime exceeds the interval.
     */
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        // The window runs from when the last action finished, because the time is stamped after
        // action() returns.
        if(SystemClock.elapsedRealtime() - lastClickTime >= intervalMillis) {
            action()
            lastClickTime = SystemClock.elapsedRealtime();
        }
    }
}
