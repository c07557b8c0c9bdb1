package `in`.core.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import swipe.SwipeDirection

/**
 * used to block or unblock one finger swiping to left or to right or allow both direction swipe
 */
class SwipeDetectionViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    /**
     * x of the last ACTION_DOWN. Move deltas are measured from it, not from the previous move.
     */
    private var lastTouchX: Float = 0F

    private var swipeDirection = SwipeDirection.ALL

    /**
     * Event is intercepted and used based on blocked direction
     */
    override fun onInterceptTouchEvent(evt: MotionEvent?): Boolean {
        // Throws if the event is null.
        return if (isSwipeAllowed(evt!!)) {
            super.onInterceptTouchEvent(evt)
        } else {
            // Returning false leaves the event for child views instead of starting a page drag.
            false
        }
    }

    /**
     * Event is consumed based on blocked direction
     */
    override fun onTouchEvent(evt: MotionEvent?): Boolean {
        return if (isSwipeAllowed(evt!!)) {
            super.onTouchEvent(evt)
        } else {
            false
        }
    }

    fun setBlockedOrUnblockedSwipeDirection(swipeDirection: SwipeDirection) {
        this.swipeDirection = swipeDirection
    }

    fun isSwipeAllowed(event: MotionEvent): Boolean {
        return when {
            // ALL and NONE return before ACTION_DOWN is seen, so lastTouchX is not updated in
            // those modes. A mode change mid-gesture uses a stale start point.
            this.swipeDirection == SwipeDirection.ALL -> {
                // Allowing swipe
                true
            }
            this.swipeDirection == SwipeDirection.NONE -> {
                // Disallowing swipe
                false
            }
            // action is compared unmasked, so secondary-pointer events fall to the else branch and
            // are allowed.
            event.action == MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                // Allowing swipe
                true
            }
            event.action == MotionEvent.ACTION_MOVE -> {
                // Validating swipe direction
                val currentPosition = event.x - lastTouchX
                when {
                    currentPosition > 0 && this.swipeDirection == SwipeDirection.RIGHT -> {
                        // Disallowing swipe
                        false
                    }
                    currentPosition < 0 && this.swipeDirection == SwipeDirection.LEFT -> {
                        // Disallowing swipe
                        false
                    }
                    else -> {
                        // Allowing swipe
                        true
                    }
                }
            }
            else -> {
                // Allowing swipe as event is irrelevant
                true
            }
        }
    }
}
