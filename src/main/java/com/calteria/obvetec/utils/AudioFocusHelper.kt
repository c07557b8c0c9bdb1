/*
 * Requests and gives up transient audio focus for music playback. On Android O and later it uses
 * an AudioFocusRequest, built once in init; earlier versions use the older listener-based calls.
 * The shared listener and requestAudioFocus both keep hasAudioFocus current. Each change is passed
 * to the callback as the focus flag plus the raw focus or request code.
 */
package com.calteria.obvetec.utils

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

class AudioFocusHelper(
    private val audioManager: AudioManager,
    private val audioFocusChangeCallBack: ((Boolean, Int) -> Unit)
) {
    private var mAudioFocusRequest: AudioFocusRequest? = null
    private var hasAudioFocus: Boolean = false

    /**
     * Focus codes other than gain and the three loss kinds leave the flag unchanged, but they are
     * still reported to the callback.
     */
    private val mAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                hasAudioFocus = true
            }

            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                hasAudioFocus = false
            }
        }
        audioFocusChangeCallBack.invoke(hasAudioFocus, focusChange)
    }

    fun abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mAudioFocusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
        } else {
            audioManager.abandonAudioFocus(mAudioFocusChangeListener)
        }

        hasAudioFocus = false
    }

    fun requestAudioFocus() {
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mAudioFocusRequest?.let { audioManager.requestAudioFocus(it) }
        } else {
            audioManager.requestAudioFocus(
                mAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }
        // A delayed grant, which setAcceptsDelayedFocusGain allows, counts as not granted here.
        // The later gain arrives through the listener as AUDIOFOCUS_GAIN.
        val isAudioFocusGranted = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        hasAudioFocus = isAudioFocusGranted
        // On O and later a null request gives a null result, which is reported as code 0 and
        // treated as not granted.
        audioFocusChangeCallBack.invoke(isAudioFocusGranted, result ?: 0)
    }

    fun hasAudioFocus() = hasAudioFocus

    /**
     * Kotlin runs property initialisers and init blocks in declaration order. This block relies on
     * mAudioFocusChangeListener already being set above it.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val builder = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            val attributesBuilder = AudioAttributes.Builder()
            attributesBuilder.setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            builder.setAudioAttributes(attributesBuilder.build())
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(mAudioFocusChangeListener)
            mAudioFocusRequest = builder.build()
        }
    }

}
