/*
 * Drops clicks on the primary action button that come within throttleTime milliseconds of the last
 * accepted click. For each accepted click it logs a confirm analytics event, unless the button
 * reads pick now, and then sends a PrimaryActionButtonClickedEvent to the fragment's event source.
 */
package `in`.calteria.revampedothers

import com.calteria.user.R
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.calteria.utils.Analytics

class ThrottledClickListener(
    private val throttleTime: Long,
    private val primaryActionButton: TextView,
    private val fragment: OthersDynamicFormFragment,
) : View.OnClickListener {

    /**
     * Starts at zero, so the first click passes once the device has been up longer than
     * throttleTime.
     */
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < throttleTime) {
            return
        }

        if (primaryActionButton.text != fragment.context?.getString(R.string.pick_now)) {
            val screenData = fragment.screenData
            Analytics.trackOthersCpConfirmClicked(
                screenData.taskId,
                screenData.tag,
                screenData.funnelId,
                screenData.source,
                null
            )
        }
        fragment.eventSource.notifyEvent(
            PrimaryActionButtonClickedEvent(
                false
            )
        )
        // Only accepted clicks update this, so the window counts from the last accepted click.
        lastClickTime = SystemClock.elapsedRealtime()

    }
}
