/*
 * Handles a tap on a CountItemView's attached minus control, ignoring taps within the throttle
 * window, then removes one and logs the tap.
 */
package com.calteria.views

import android.os.SystemClock
import android.view.View
import android.view.View.OnClickListener
import kotlinx.coroutines.launch

internal class AttachedDecreaseClickListener(
	private val throttleTime: Long,
	private val view: CountItemView,
) : OnClickListener {

	private var lastClickTime = 0L

	override fun onClick(v: View) {
		if (SystemClock.elapsedRealtime() - lastClickTime < throttleTime) return
		view.remove()
		// Event params are filled and the minus tap is logged on the IO scope, so onClick returns
		// without waiting for logging.
		view.ioCoroutineScope.launch {
			view.populateEventParams()
			view.logItemMinusClicked()
		}
		lastClickTime = SystemClock.elapsedRealtime()
	}
}
