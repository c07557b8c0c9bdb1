/*
 * Holds a non-negative count and tells its callback to show controls when the count leaves zero
 * and hide them when it reaches zero, then reports the new count. setCallback must be called
 * before any change, or the lateinit callback throws.
 */
package `in`.core.view.animatableview.perf

class CountController {
    private lateinit var callback: CountCallback
    private var currentCount = 0

    var count: Int
        get() = currentCount
        set(value) {
            // Negatives and 0 to 0 are ignored: 0 to 3 shows controls then reports 3, 2 to 0 hides
            // then reports 0, and 2 to 5 only reports 5.
            if (value >= 0 && !(count == 0 && value == 0)) {
                if (count == 0) {
                    callback.onControlsShown(animate = false)
                } else if (count != 0 && value == 0) {
                    callback.onControlsHidden(animate = false)
                }
                currentCount = value
                callback.onCountChanged(value)
            }
        }

    fun decrement() {
        if (count == 0) {
            return
        }
        if (count == 1) {
            callback.onControlsHidden(true)
        }
        callback.onCountChanged(--currentCount)
    }

    fun increment() {
        if (count == 0) {
            callback.onControlsShown(true)
        }
        callback.onCountChanged(++currentCount)
    }

    fun setCallback(callback: CountCallback) {
        this.callback = callback
    }

    interface CountCallback {
        fun onControlsHidden(animate: Boolean)
        fun onControlsShown(animate: Boolean)
        fun onCountChanged(count: Int)
    }
}
