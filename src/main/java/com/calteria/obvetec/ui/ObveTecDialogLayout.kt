package com.calteria.obvetec.ui

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.video.VideoPlayer
import com.calteria.multimediamodule.MultimediaData
import com.calteria.multimediamodule.video.factory.VideoFactory
import com.calteria.obvetec.R
import com.calteria.obvetec.data.MediaType
import com.calteria.obvetec.data.ObveTecInterruptForUI
import com.calteria.obvetec.databinding.LayoutObveTecDialogBinding
import com.calteria.obvetec.utils.AudioFocusHelper
import com.calteria.obvetec.utils.ObveTecUtils
import com.calteria.obvetec.utils.addValueNullable

/**
 * The pop up of an interrupt: its media (image, animation or video), the sound toggle of a video,
 * the call to action and the dismiss button. The activity that hosts it plays the open and close
 * animations and runs the call to action once the close has finished.
 */
class ObveTecDialogLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set when the call to action was tapped; the host reads it after the close animation to run
     * the action, and resets it.
     */
    var isCTAClicked: Boolean = false

    private var binding: LayoutObveTecDialogBinding? = null
    private var interruptContent: ObveTecInterruptForUI? = null
    private var wrapper: ObveTecWrapperInterface? = null
    private var audioFocusHelper: AudioFocusHelper? = null

    /**
     * True while the video plays without sound.
     */
    private var isMuted: Boolean = true

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LayoutObveTecDialogBinding.bind(this)
    }

    /**
     * Fills the pop up for [interruptContent]. The video factory and the audio manager are asked
     * for only when the media is a video.
     */
    fun update(
        interruptContent: ObveTecInterruptForUI,
        wrapper: ObveTecWrapperInterface,
        videoFactoryInstance: () -> VideoFactory?,
        getActivityAudioManager: () -> AudioManager
    ) {
        this.interruptContent = interruptContent
        this.wrapper = wrapper
        val viewBinding = binding ?: return
        bindButton(interruptContent, wrapper, viewBinding)
        viewBinding.aivDismiss.setOnClickListener { (context as? Activity)?.onBackPressed() }

        val media = interruptContent.media
        when (media.mediaType) {
            MediaType.IMAGE -> {
                viewBinding.aivAudio.visibility = View.GONE
                viewBinding.mediaView.setMultimediaData(MultimediaData.ImageData(media.url) { it })
            }
            MediaType.LOTTIE -> {
                viewBinding.aivAudio.visibility = View.GONE
                viewBinding.mediaView.setMultimediaData(
                    MultimediaData.LottieData(media.url, media.fallbackImageUrl) { it }
                )
            }
            MediaType.VIDEO -> {
                // The factory has to be set before the data, so the video view plays through it.
                videoFactoryInstance()?.let { viewBinding.mediaView.videoFactory = it }
                viewBinding.mediaView.setMultimediaData(
                    MultimediaData.VideoData(
                        media.url,
                        true,
                        media.fallbackImageUrl,
                        { it },
                        media.autoplayRotations ?: false
                    )
                )
                audioFocusHelper = AudioFocusHelper(getActivityAudioManager()) { hasFocus, _ ->
                    // Losing the focus to another app silences the video.
                    if (!hasFocus && !isMuted) setMuted(true)
                }
                // The user's last choice wins; without one the interrupt's default applies.
                isMuted = wrapper.interruptSoundPreference ?: (media.isDefaultAudioEnabled != true)
                viewBinding.aivAudio.visibility = if (wrapper.setAudioIconVisible()) View.VISIBLE else View.GONE
                viewBinding.aivAudio.setOnClickListener {
                    setMuted(!isMuted)
                    wrapper.setInterruptSoundPreference(isMuted)
                    wrapper.logMediaActionEvent(
                        addValueNullable(
                            interruptContent.event_meta,
                            mapOf("action" to getVideoAudioStatusForAnalytics())
                        )
                    )
                }
                setMuted(isMuted)
            }
            else -> viewBinding.aivAudio.visibility = View.GONE
        }
    }

    /**
     * "muted" or "unmuted" for a video, empty for any other media.
     */
    fun getVideoAudioStatusForAnalytics(): String {
        if (interruptContent?.media?.mediaType != MediaType.VIDEO) return ""
        return if (isMuted) "muted" else "unmuted"
    }

    /**
     * The host stopped: the video pauses and the audio focus is given back.
     */
    fun onStopInvoked() {
        videoPlayer()?.pause()
        audioFocusHelper?.abandonAudioFocus()
    }

    private fun bindButton(
        interruptContent: ObveTecInterruptForUI,
        wrapper: ObveTecWrapperInterface,
        viewBinding: LayoutObveTecDialogBinding
    ) {
        val button = interruptContent.button
        if (button == null) {
            viewBinding.primaryActionButton.visibility = View.GONE
            return
        }
        viewBinding.primaryActionButton.visibility = View.VISIBLE
        viewBinding.primaryActionButton.text = button.text
        viewBinding.primaryActionButton.setTextColor(ObveTecUtils.parseColorSafe(button.color))
        button.backgroundColor?.let {
            viewBinding.primaryActionButton.setBackgroundColor(ObveTecUtils.parseColorSafe(it))
        }
        viewBinding.primaryActionButton.setOnClickListener {
            // The pop up closes first; the host runs the action when the close has finished.
            isCTAClicked = true
            wrapper.logInterruptClicked(
                addValueNullable(interruptContent.event_meta, mapOf("video_audio_status" to getVideoAudioStatusForAnalytics()))
            )
            (context as? Activity)?.onBackPressed()
        }
    }

    private fun setMuted(muted: Boolean) {
        isMuted = muted
        videoPlayer()?.player?.volume = if (muted) 0f else 1f
        binding?.aivAudio?.setImageResource(if (muted) R.drawable.ic_sound_off else R.drawable.ic_sound_on)
        // Sound needs the audio focus; a muted video gives it back.
        if (muted) audioFocusHelper?.abandonAudioFocus() else audioFocusHelper?.requestAudioFocus()
    }

    private fun videoPlayer(): VideoPlayer? = binding?.mediaView?.videoPlayer
}
