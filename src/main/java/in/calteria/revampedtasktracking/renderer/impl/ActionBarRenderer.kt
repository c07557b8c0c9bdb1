/*
 * Controls the visibility and click handling of the tracking screen's chrome: the app bar with its
 * help and back buttons, a floating pair of the same buttons, the header title and the delay
 * message container. Clicks do not act directly but are turned into TaskEvent objects passed to
 * eventCallback, so the caller decides what help, back and order-details taps do. Help and back
 * listeners drop repeat taps that come within 400 ms of the last accepted one. The views passed to
 * the show and hide methods are supplied per call, while the header, details link and delay
 * container are fixed at construction.
 */
package `in`.calteria.revampedtasktracking.renderer.impl

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.appbar.AppBarLayout

import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.revampedtasktracking.viewmodel.BackClickedEvent
import `in`.calteria.revampedtasktracking.viewmodel.HelpClickedEvent
import `in`.calteria.revampedtasktracking.viewmodel.OrderDetailsNavigationEvent
import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent

class ActionBarRenderer(private val tvHeaderText: TextView,
                          private val tvViewDetails: TextView,
                          private val delayMessageContainer: LinearLayout,
                          private val eventCallback: (TaskEvent) -> Unit) {

    /**
     * Only hides the floating pair; their click listeners are left in place.
     */
    fun hideFloatingButtons(helpButtonFloating: TextView, backButtonFloating: ImageView) {
        with(helpButtonFloating) { visibility = View.GONE }
        with(backButtonFloating) { visibility = View.GONE }
    }

    /**
     * The title text and its fallback are both handed to showWhenDataIsAvailable, which decides
     * what tvHeaderText displays.
     */
    fun setHeaderTitle(headerTitle: String?, defaultText: String) {
        tvHeaderText.showWhenDataIsAvailable(headerTitle, defaultText)
    }

    /**
     * Each call installs new listeners, replacing any set earlier, so every call also restarts the
     * debounce timers at zero.
     */
    fun showActionBar(helpButton: TextView,
                      backButton: ImageView,
                      appbar: AppBarLayout) {
        with(appbar) { visibility = View.VISIBLE }
        with(helpButton) {
            visibility = View.VISIBLE
            setOnClickListener(object : View.OnClickListener {
                // Starts at zero, and elapsedRealtime counts from boot, so the first tap is
                // normally accepted.
                private var lastClickTime: Long = 0
                override fun onClick(v: View) {
                    // Debounce example: a tap at 10,000 ms fires, a tap at 10,300 ms is dropped
                    // (300 < 400), and a tap at 10,450 ms fires.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 400) {
                        return
                    }
                    eventCallback(HelpClickedEvent)
                    // The time is taken only after an accepted tap, so dropped taps do not push
                    // the window forward.
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            })
        }
        with(backButton) {
            visibility = View.VISIBLE
            setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0
                override fun onClick(v: View) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 400) {
                        return
                    }
                    eventCallback(BackClickedEvent)
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            })
        }
        // The details link has no debounce, so rapid taps each send an
        // OrderDetailsNavigationEvent.
        tvViewDetails.setOnClickListener { eventCallback(OrderDetailsNavigationEvent) }
    }

    fun showDelayMessage() {
        delayMessageContainer.visibility = View.VISIBLE
    }

    /**
     * Uses the same 400 ms guard as the app bar buttons, but with separate timers, so a tap on a
     * floating button is not blocked by a recent tap on its app bar twin.
     */
    fun showFloatingButtons(helpButtonFloating: TextView, backButtonFloating: ImageView) {
        with(helpButtonFloating) {
            visibility = View.VISIBLE
            setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0
                override fun onClick(v: View) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 400) {
                        return
                    }
                    eventCallback(HelpClickedEvent)
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            })
        }

        with(backButtonFloating) {
            visibility = View.VISIBLE
            setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0
                override fun onClick(v: View) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 400) {
                        return
                    }
                    eventCallback(BackClickedEvent)
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            })
        }
    }

    /**
     * GONE removes the container from layout, so the views below it move up.
     */
    fun hideDelayMessage() {
        with(delayMessageContainer) {
            visibility = View.GONE
        }
    }
}
