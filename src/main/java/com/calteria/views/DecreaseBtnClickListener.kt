/*
 * Handles a tap on a CountItemView's minus button, ignoring taps within the throttle window, then
 * removes one and logs the tap.
 */
package com.calteria.views

import android.os.SystemClock
import android.view.View
import android.view.View.OnClickListener
import kotlinx.coroutines.launch

internal class DecreaseBtnClickListener(
	private val throttleTime: Long,
	private val view: CountItemView,
) : OnClickListener {

	private var lastClickTime = 0L

	override fun onClick(v: View) {
		// The window is measured from the end of the last handled tap, because lastClickTime is
		// set only after handling.
		if (SystemClock.elapsedRealtime() - lastClickTime < throttleTime) return
		view.remove()
		view.ioCoroutineScope.launch {
			view.populateEventParams()
			view.logItemMinusClicked()
		}
		lastClickTime = SystemClock.elapsedRealtime()
	}
}
