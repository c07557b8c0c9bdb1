/*
 * Hosts one media item at a time and routes it by type to a Lottie, video or image helper. Each
 * helper is built lazily with a small listener that hands back this layout and a reference to its
 * data property, so this class reads the current item but never assigns it itself. Video-only
 * calls act only while that item is video data, and the video helper takes players from the pool
 * set through videoFactory.
 */
package com.calteria.multimediamodule

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.calteria.lottie.LottieHelper
import com.calteria.lottie.LottieView
import app.media.MediaSourceProvider
import multimedia.MultimediaPresenter
import app.video.VideoPlaybackController
import app.video.VideoPlayer

class MultimediaViewLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    // Set by the helpers through the property reference each of them is given
    private var data: MultimediaData? = null

    private val lottieHelper by lazy { LottieHelper(LottieLayoutListener(this)) }
    private val videoHelper by lazy { VideoPlaybackController(VideoLayoutListener(this)) }
    private val imageHelper by lazy { MultimediaPresenter(ImageLayoutListener(this)) }

    fun setMultimediaData(multimediaData: MultimediaData) {
        // An item with the same URL is ignored even if its type or other fields differ; with no
        // current item the comparison is null against a non-null URL, so the first item always
        // goes through.
        if (data?.url == multimediaData.url) return

        when (multimediaData) {
            is MultimediaData.ImageData -> imageHelper.show(multimediaData)
            is MultimediaData.VideoData -> videoHelper.bindData(multimediaData)
            is MultimediaData.LottieData -> lottieHelper.bindData(multimediaData)
        }
    }

    fun startVideo() {
        if (data is MultimediaData.VideoData) {
            videoHelper.startPlayback()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        if (data !is MultimediaData.VideoData) return
        // Any visibility other than VISIBLE, such as GONE, detaches the player, and becoming
        // VISIBLE again starts playback.
        if (visibility != VISIBLE) videoHelper.detachPlayer()
        else videoHelper.startPlayback()
    }

    var videoFactory: MediaSourceProvider? = null
        set(value) {
            field = value
            // A null value is stored but not forwarded, so the helper keeps any pool it was given
            // earlier; a non-null value also forces the video helper to be created.
            value?.let { videoHelper.setPlayerPool(it) }
        }

    val lottieView: LottieView?
        get() = if (lottieHelper.lottieView() != null) {
            lottieHelper.lottieView() as LottieView
        } else {
            null
        }

    val videoPlayer: VideoPlayer?
        get() = videoHelper.playerWrapper

    private class LottieLayoutListener(
        override val layout: MultimediaViewLayout
    ) : LottieHelper.Requirements {
        /**
         * A bound reference to the layout's private data property, reaching the helper through
         * this listener without making the property public.
         */
        override val data = layout::data
    }

    private class VideoLayoutListener(
        override val layout: MultimediaViewLayout
    ) : VideoPlaybackController.Requirements {
        override val data = layout::data
    }

    private class ImageLayoutListener(
        override val layout: MultimediaViewLayout
    ) : MultimediaPresenter.Requirements {
        override val data = layout::data
    }
}
