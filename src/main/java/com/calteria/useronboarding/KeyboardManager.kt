package com.calteria.useronboarding

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import logging.CrashlyticsLogger
import javax.inject.Inject
import io.reactivex.Observable

class KeyboardManager @Inject constructor(private val activity: Activity) {
    fun status(): Observable<KeyboardStatus> {
        return Observable.create<KeyboardStatus> { emitter ->
            val view = activity.findViewById<View>(android.R.id.content)
            val callback: ViewTreeObserver.OnGlobalLayoutListener =
                ViewTreeObserver.OnGlobalLayoutListener {
                    val r = Rect()
                    view.getWindowVisibleDisplayFrame(r)
                    val screenHeight = view.rootView.height

                    // r.bottom is the position above soft keypad or device button.
                    // if keypad is shown, the r.bottom is smaller than that before.
                    val keypadHeight = screenHeight - r.bottom
                    // Keeps the last nonzero gap, so a later zero reading while closed does not
                    // erase it. It lives in the companion, so all instances share it.
                    if (keypadHeight != 0) height = keypadHeight
                    CrashlyticsLogger.infoTagged(TAG, ".... $keypadHeight")
                    // The keyboard counts as open only when the gap exceeds 15% of the root
                    // view height. For example, with a 2000px view the gap must be over 300px.
                    if (keypadHeight > screenHeight * 0.15) {
                        emitter.onNext(KeyboardStatus(keypadHeight, KeyboardStatus.State.OPEN))
                    } else {
                        emitter.onNext(KeyboardStatus(keypadHeight, KeyboardStatus.State.CLOSE))
                    }
                }
            // One listener is added per subscription and removed through the emitter callback
            // below, so disposing the stream detaches it.
            view.viewTreeObserver
                .addOnGlobalLayoutListener(callback)
            emitter
                .setCancellable { view.viewTreeObserver.removeOnGlobalLayoutListener(callback) }
        }.distinctUntilChanged()
    }

    companion object {
        val TAG: String = "KeyboardManager"
        var height = 0
    }
}
