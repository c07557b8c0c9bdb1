/*
 * Requests and releases transient audio focus through AudioManager. On API 26 and up it uses an
 * AudioFocusRequest built once in init and reused by both request and abandon; older versions use
 * the stream-based calls with the same listener. requestFocus sets isFocused from the returned
 * status and reports it to the callback. System focus changes reach handleFocusChange through the
 * listener, which updates isFocused, abandons focus on full or transient loss, and then reports
 * the new state.
 */
package app.shared

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

class AudioFocusHelper2(
  private val audioManager: AudioManager,
  private val audioFocusChangeCallBack: (isFocused: Boolean, state: Int) -> Unit,
) {
  var isFocused = false
    private set

  private val focusChangeListener = AudioManager.OnAudioFocusChangeListener {
    handleFocusChange(this, it)
  }

  private var focusRequest: AudioFocusRequest? = null

  init {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      focusRequest = AudioFocusRequest.Builder(
        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
      ).run {
        setAudioAttributes(
          AudioAttributes.Builder().run {
            setUsage(AudioAttributes.USAGE_MEDIA)
            setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            build()
          }
        )
        setAcceptsDelayedFocusGain(true)
        setOnAudioFocusChangeListener(focusChangeListener)
        build()
      }
    }
  }

  fun requestFocus() {
    val focusStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // focusRequest is non-null here because init builds it under the same version check.
      audioManager.requestAudioFocus(focusRequest!!)
    } else {
      audioManager.requestAudioFocus(
        focusChangeListener,
        AudioManager.STREAM_MUSIC,
        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
      )
    }
    // Any status other than granted, including a delayed grant, leaves isFocused false until the
    // listener later reports a gain.
    isFocused = focusStatus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    audioFocusChangeCallBack(isFocused, focusStatus)
  }

  fun abandonFocus() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
    } else {
      audioManager.abandonAudioFocus(focusChangeListener)
    }
    isFocused = false
  }

  companion object {
    private fun handleFocusChange(audioFocusHelper: AudioFocusHelper2, focusState: Int) {
      // A duck-able loss only clears the flag and keeps the request. States not listed leave
      // isFocused unchanged but are still passed to the callback.
      when (focusState) {
        AudioManager.AUDIOFOCUS_LOSS -> {
          audioFocusHelper.abandonFocus()
          audioFocusHelper.isFocused = false
        }

        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
          audioFocusHelper.abandonFocus()
          audioFocusHelper.isFocused = false
        }

        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
          audioFocusHelper.isFocused = false
        }

        AudioManager.AUDIOFOCUS_GAIN -> {
          audioFocusHelper.isFocused = true
        }
      }
      audioFocusHelper.audioFocusChangeCallBack(audioFocusHelper.isFocused, focusState)
    }
  }
}
