package listeners

import android.view.animation.Animation

/**
 * An [Animation.AnimationListener] that does nothing on each callback, so a subclass overrides
 * only the callbacks it needs.
 */
open class SimpleAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
