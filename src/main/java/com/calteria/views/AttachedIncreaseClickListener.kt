/*
 * Handles a tap on a CountItemView's attached plus control, ignoring taps within the throttle
 * window, then adds one and logs the tap.
 */
package com.calteria.views

import android.os.SystemClock
import android.view.View
import android.view.View.OnClickListener
import kotlinx.coroutines.launch

internal class AttachedIncreaseClickListener(
	private val throttleTime: Long,
	private val view: CountItemView,
) : OnClickListener {

	private var lastClickTime = 0L

	override fun onClick(v: View) {
		if (SystemClock.elapsedRealtime() - lastClickTime < throttleTime) return
		view.add()
		// Event params are filled and the plus tap is logged on the IO scope, so onClick returns
		// without waiting for logging.
		view.ioCoroutineScope.launch {
			view.populateEventParams()
			view.logItemPlusClicked()
		}
		lastClickTime = SystemClock.elapsedRealtime()
	}
}
