/*
 * A shared click listener whose handler does nothing, so any view it is set on takes the tap and
 * ignores it.
 */
package `in`.calteria.xiaomi

import android.view.View

internal object ShowFullScreenClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
