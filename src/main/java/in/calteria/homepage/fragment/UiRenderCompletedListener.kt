/*
 * Calls onComplete on the first global layout of mainView, then unregisters itself, so each
 * registration fires once.
 */
package `in`.calteria.homepage.fragment

import android.view.ViewTreeObserver
import androidx.constraintlayout.motion.widget.MotionLayout

class UiRenderCompletedListener constructor(
    private val onComplete: () -> Unit,
    private val mainView: MotionLayout
): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removal happens after the callback, so if onComplete throws, the listener stays
        // registered.
        onComplete.invoke()
        mainView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}
