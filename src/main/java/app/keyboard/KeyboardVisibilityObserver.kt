package app.keyboard

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import `in`.calteria.keyboardlib.KeyboardVisibilityEvent
import `in`.calteria.keyboardlib.KeyboardVisibilityEventListener

/**
 * Both variants wrap the listener, so callers depend only on KeyboardVisibilityListener and not on
 * the library's listener type.
 */
object KeyboardVisibilityObserver {
    /**
     * Observe keyboard visibility using lifecycle-aware observer
     */
    fun observeKeyboardVisibility(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        listener: KeyboardVisibilityListener,
    ) {
        // The lifecycle owner is handed to the library along with the activity.
        KeyboardVisibilityEvent.setEventListener(
            activity, lifecycleOwner,
            object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isVisible: Boolean) {
                    listener.onVisibilityChanged(isVisible)
                }
            })
    }

    /**
     * Observe keyboard visibility without lifecycle awareness
     */
    fun observeKeyboardVisibilityWithoutLifecycle(
        activity: Activity,
        listener: KeyboardVisibilityListener,
    ) {
        // No lifecycle owner is passed, and neither method returns a handle, so the caller cannot
        // unregister from here.
        KeyboardVisibilityEvent.setEventListener(
            activity,
            object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isVisible: Boolean) {
                    listener.onVisibilityChanged(isVisible)
                }
            })
    }
}
