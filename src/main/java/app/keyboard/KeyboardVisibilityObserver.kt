package app.keyboard

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

/**
 * Both variants wrap the caller's listener in a listener of their own before handing it to the
 * library.
 */
object KeyboardVisibilityObserver {
    /**
     * Observe keyboard visibility using lifecycle-aware observer
     */
    fun observeKeyboardVisibility(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        listener: KeyboardVisibilityEventListener,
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
        listener: KeyboardVisibilityEventListener,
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
