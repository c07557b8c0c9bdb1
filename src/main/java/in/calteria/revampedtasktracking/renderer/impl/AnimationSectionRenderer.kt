/*
 * Drives the Lottie animation at the top of the tracking screen. It loads an animation from a URL,
 * reports whether loading worked as an "animation_viewed" analytics event, and shrinks the view's
 * height as scroll progress grows. Height follows a ratio of the screen height but never drops
 * below 1.1 times the screen width. Pause, resume and hide calls control playback without
 * reloading.
 */
package `in`.calteria.revampedtasktracking.renderer.impl

import android.view.View

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

import `in`.calteria.revampedtasktracking.helper.LottieFailureHelper
import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent
import `in`.calteria.revampedtasktracking.viewmodel.TaskTrackingAnalyticsEvent

import java.net.MalformedURLException
import java.util.LinkedHashMap

import kotlin.math.max

import logging.CrashlyticsLogger

import logging.AppLogger

class AnimationSectionRenderer(val animationView: LottieAnimationView,
                               val screenHeight: Int,
                               val screenWidth: Int,
                               val eventCallback: (TaskEvent) -> Unit) {

    /**
     * Example: progress 0.5 gives 0.5, progress 0.9 gives the 0.15 floor, and progress -0.2 gives
     * full height 1.
     */
    private fun calculateHeightMultiplier(currentProgress: Float, fullScrollProgress: Float): Float {
        AppLogger.e("FixSection $currentProgress")
        val heightRatio: Float
        if (currentProgress > 0.85f) {
            heightRatio = MINIMUM_HEIGHT_RATIO
        } else {
            heightRatio = if (currentProgress < 0)
                1f
            else
                max(1 - currentProgress, MINIMUM_HEIGHT_RATIO)
        }
        // The comparison is exact float equality, so the extra 0.1 is added only when the two
        // values match exactly.
        return if (currentProgress == fullScrollProgress) {
            heightRatio + HEIGHT_RESET_EVENT_CORRECTION
        } else heightRatio
    }

    fun setAnimation(animationUrl: String) {
        animationView.visibility = View.VISIBLE

        try {
            // The listener is registered before loading starts, so load failures are reported with
            // the URL and a failure message.
            animationView.setFailureListener { exception ->
                CrashlyticsLogger.recordError(Throwable("failed to load lottie - $exception"))
                logAnalytics(LinkedHashMap<String, String?>()
                        .apply { put("animation_load_success", "no") }
                        .apply { put("animation_load_failure_message", LottieFailureHelper.getErrorMessageForAnalytics(exception)) }
                        .apply { put("url", animationUrl) })
            }
            animationView.setAnimationFromUrl(animationUrl)
        } catch (throwable: MalformedURLException) {
            CrashlyticsLogger.recordError(Throwable("Invalid animation url - $animationUrl"))
            return
        }

        // A LinkedHashMap keeps the keys in insertion order. Here the failure message is set to
        // null to mark success.
        animationView.addLottieOnCompositionLoadedListener {
            logAnalytics(LinkedHashMap<String, String?>()
                    .apply { put("animation_load_success", "yes") }
                    .apply { put("animation_load_failure_message", null) }
                    .apply { put("url", animationUrl) }
            )
        }

        // The animation loops until it is cancelled or paused.
        animationView.repeatCount = LottieDrawable.INFINITE
        animationView.playAnimation()
    }

    fun setHeight(currentProgress: Float, fullScrollProgress: Float) {
        val multiplier = calculateHeightMultiplier(currentProgress, fullScrollProgress)
        setModifiedHeight(multiplier)
    }

    fun hideGIF() {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        animationView.visibility = View.INVISIBLE
        animationView.cancelAnimation()
    }

    fun enableAnimations() {
        AppLogger.e("ANIM RESUMED")
        // The isAnimating checks keep repeated enable or disable calls from acting twice.
        if (!animationView.isAnimating) {
            animationView.resumeAnimation()
        }
    }

    fun disableAnimations() {
        AppLogger.e("ANIM PAUSED")
        if (animationView.isAnimating) {
            animationView.pauseAnimation()
        }
    }

    private fun setModifiedHeight(multiplier: Float) {
        val lp = animationView.layoutParams
        // Example: on a 2000×1000 screen with multiplier 0.5, the height is max(1000, 1100) =
        // 1100, so the width-based floor wins.
        lp.height = kotlin.math.max((screenHeight * multiplier).toInt(), (screenWidth * ANIMATION_MINIMUM_ASPECT_RATIO).toInt())
        animationView.layoutParams = lp
    }

    private fun logAnalytics(fixEventProps: Map<String, String?>) {
        eventCallback(TaskTrackingAnalyticsEvent("animation_viewed", fixEventProps))
    }

    companion object {
        private const val ANIMATION_MINIMUM_ASPECT_RATIO = 1.1f
        private const val HEIGHT_RESET_EVENT_CORRECTION = 0.1f
        private const val MINIMUM_HEIGHT_RATIO = 0.15f
    }
}
