/*
 * Bridges Lottie's animator callbacks and load failures to its own LottieAnimationListener list,
 * and maps the LottieView calls onto the library's play, pause and resume. The animator and
 * failure listeners are set once in init, and every event loops over whatever listeners are
 * registered at that moment. Each failure reaches the listeners first and then onLoadFailed.
 */
package com.calteria.lottie

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * A LottieAnimationView that reports its animation events, and a failed load, to the listeners
 * added through addAnimationListener.
 */
class LottieAnimationView2 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attributeSet, defStyleAttr), LottieView {

    /**
     * Listeners are called in the order they were added.
     */
    private val listeners = mutableListOf<LottieAnimationListener>()

    /**
     * Called after the listeners were told of a failed load.
     */
    var onLoadFailed: ((Throwable) -> Unit)? = null

    init {
        addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                listeners.forEach { it.onAnimationStart() }
            }

            override fun onAnimationEnd(animation: Animator) {
                listeners.forEach { it.onAnimationEnd() }
            }

            override fun onAnimationCancel(animation: Animator) {
                listeners.forEach { it.onAnimationCancel() }
            }

            override fun onAnimationRepeat(animation: Animator) {
                listeners.forEach { it.onAnimationRepeat() }
            }
        })
        setFailureListener { error ->
            listeners.forEach { it.onError(error) }
            onLoadFailed?.invoke(error)
        }
    }

    override val length: Long
        get() = duration

    /**
     * Progress runs from 0 to 1, so a progress of 0.25 over a 2000 ms duration gives 500.
     */
    override val currentTime: Long
        get() = (progress * duration).toLong()

    override fun play() {
        playAnimation()
    }

    override fun pause() {
        pauseAnimation()
    }

    override fun resume() {
        resumeAnimation()
    }

    override fun addAnimationListener(listener: LottieAnimationListener) {
        listeners.add(listener)
    }

    override fun removeAnimationListener(listener: LottieAnimationListener) {
        // Removes only the first matching entry, so a listener added twice stays once.
        listeners.remove(listener)
    }

    interface LottieAnimationListener {
        fun onAnimationStart()

        fun onAnimationEnd()

        fun onAnimationRepeat()

        fun onAnimationCancel()

        fun onError(error: Throwable)
    }
}
