package animation

import android.animation.Animator

/**
 * Animator.AnimatorListener with every callback a no-op, so a listener overrides only the ones it
 * needs (most often onAnimationEnd).
 */
abstract class AnimatorEndListener : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
