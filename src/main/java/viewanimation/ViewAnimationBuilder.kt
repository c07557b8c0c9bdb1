package viewanimation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

/**
 * Builds one animator for a view: scale to a factor from the view's normal size, repeated as
 * asked. start() builds and starts it and returns it, so callers can cancel, pause or resume it.
 */
class ViewAnimationBuilder private constructor(private val view: View) {

    private var scale: Float = 1f
    private var repeatCount: Int = 0
    private var repeatMode: Int = ObjectAnimator.RESTART
    private val listeners = mutableListOf<Animator.AnimatorListener>()

    /**
     * Scales both axes from 1 to the given factor.
     */
    fun scale(scale: Float) = apply { this.scale = scale }

    fun repeatCount(repeatCount: Int) = apply { this.repeatCount = repeatCount }

    fun repeatMode(repeatMode: Int) = apply { this.repeatMode = repeatMode }

    fun addListener(listener: Animator.AnimatorListener) = apply { listeners.add(listener) }

    fun start(): Animator {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, scale),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, scale)
        )
        animator.repeatCount = repeatCount
        animator.repeatMode = repeatMode
        listeners.forEach { animator.addListener(it) }
        animator.start()
        return animator
    }

    companion object {
        fun of(view: View): ViewAnimationBuilder = ViewAnimationBuilder(view)
    }
}
