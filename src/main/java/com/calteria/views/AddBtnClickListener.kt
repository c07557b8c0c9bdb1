/*
 * Handles a tap on a CountItemView's add button: ignores repeat taps inside the throttle window,
 * adds and logs the tap, then for combo products hands the product to a combo handler.
 */
package com.calteria.views

import android.os.SystemClock
import android.view.View
import android.view.View.OnClickListener
import `in`.core.AddComboAction
import `in`.calteria.extensions.isNotNull

internal class AddBtnClickListener(
	private val throttleTime: Long,
	private val view: CountItemView,
) : OnClickListener {

	private var lastClickTime = 0L

	override fun onClick(v: View) {
		// Taps within throttleTime ms of the last handled tap return early; e.g. throttleTime 500
		// and a tap 300 ms later is dropped.
		if (SystemClock.elapsedRealtime() - lastClickTime < throttleTime) return
		view.add()
		view.logAddClickedAnalyticsEvent()
		view.productItem?.apply {
			if (isComboFlow()) {
				// A set addComboAction takes precedence; widgetCallback is used only when it is
				// null, with a lambda that resets count to 0.
				if (view.addComboAction.isNotNull())
					view.addComboAction!!.invoke(this)
				else
					// Unit weight of the first variant, or 0 when the product has no variants
					view.widgetCallback?.onClick(AddComboAction(this, if (hasVariants()) customizationData?.variantTypes?.firstOrNull()?.variants?.get(0)?.unitWeight ?: 0 else 0)) {
						view.count = 0
					}
			}
		}
		lastClickTime = SystemClock.elapsedRealtime()
	}
}
