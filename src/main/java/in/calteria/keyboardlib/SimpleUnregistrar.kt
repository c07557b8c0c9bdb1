/*
 * Detaches a layout listener from an activity's root view, holding both only weakly so this object
 * never keeps them alive.
 */
package `in`.calteria.keyboardlib

import android.app.Activity
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

internal class SimpleUnregistrar(
    activity: Activity,
    globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
) : Unregistrar {
  private val activityWeakReference = WeakReference(activity)
  private val onGlobalLayoutListenerWeakReference = WeakReference(globalLayoutListener)

  override fun unregister() {
    val activity = activityWeakReference.get()
    val onGlobalLayoutListener = onGlobalLayoutListenerWeakReference.get()
    // If either was already collected, nothing is removed; both references are cleared anyway, so
    // later calls do nothing.
    if (activity != null && onGlobalLayoutListener != null) {
      val root = KeyboardVisibilityEvent.getActivityRoot(activity)
      root.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
    }
    activityWeakReference.clear()
    onGlobalLayoutListenerWeakReference.clear()
  }
}
