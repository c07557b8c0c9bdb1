package `in`.calteria.extensions

import android.view.View
import com.calteria.utils.DebouncedClickListener

/**
 * Runs action on a click, ignoring clicks that come within throttleMillis of the last handled one.
 * Replaces any click listener already set.
 */
fun View.clickWithThrottle(throttleMillis: Long = 400L, action: () -> Unit) {
    setOnClickListener(DebouncedClickListener(throttleMillis, action))
}
