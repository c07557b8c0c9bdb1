package com.calteria.lottie

import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import app.images.ImageLoadRequest
import com.airbnb.lottie.LottieDrawable
import com.calteria.multimediamodule.MultimediaData
import com.calteria.multimediamodule.MultimediaViewLayout
import com.calteria.multimediamodule.R
import kotlin.reflect.KMutableProperty0

/**
 * Shows a lottie animation in requirements.layout. When the animation can't be loaded, the
 * data's image is shown in its place.
 */
class LottieHelper(private val requirements: Requirements) {

    /**
     * Inflated once, with attachToRoot false, because bindData clears the layout and adds this
     * view itself.
     */
    private val inflatedView: View by lazy {
        LayoutInflater.from(requirements.layout.context)
            .inflate(R.layout.lottie_view_layout, requirements.layout, false)
    }

    private var animationView: LottieAnimationView2? = null

    fun bindData(multimediaData: MultimediaData.LottieData) {
        requirements.layout.removeAllViews()
        requirements.layout.addView(inflatedView)
        val view = inflatedView.findViewById<LottieAnimationView2>(R.id.lottie_view)
        animationView = view
        view.onLoadFailed = { showFallbackImage(view, multimediaData) }
        view.repeatCount = LottieDrawable.INFINITE
        view.setAnimationFromUrl(multimediaData.url)
        view.playAnimation()
        requirements.data.set(multimediaData)
    }

    private fun showFallbackImage(view: LottieAnimationView2, multimediaData: MultimediaData.LottieData) {
        val imageUrl = multimediaData.imageUrl
        if (URLUtil.isValidUrl(imageUrl)) {
            ImageLoadRequest.ImageRequestBuilder(view, imageUrl)
                .let { multimediaData.transformations.invoke(it) }
                .loadWithState()
        }
    }

    /**
     * The animation view, once bindData has shown one.
     */
    fun lottieView(): View? = animationView

    interface Requirements {
        val layout: MultimediaViewLayout
        val data: KMutableProperty0<MultimediaData?>
    }
}
