package com.calteria.lottie

/**
 * One lottie animation as the media views see it: its controls and the events a view listens to.
 */
interface LottieView {

    /**
     * Length of the animation in ms; 0 while none is loaded.
     */
    val length: Long

    /**
     * Position of the animation in ms; 0 at the start.
     */
    val currentTime: Long

    fun play()

    fun pause()

    /**
     * Goes on from where the animation was paused.
     */
    fun resume()

    fun addAnimationListener(listener: LottieAnimationView2.LottieAnimationListener)

    fun removeAnimationListener(listener: LottieAnimationView2.LottieAnimationListener)
}
