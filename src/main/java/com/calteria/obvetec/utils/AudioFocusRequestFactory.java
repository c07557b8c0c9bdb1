/*
 * Wraps the AudioFocusRequest.Builder constructor, available from API 26, which takes the focus
 * gain type.
 */
package com.calteria.obvetec.utils;

import android.media.AudioFocusRequest;

public abstract class AudioFocusRequestFactory {
    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder(int audioFocusType) {
        return new AudioFocusRequest.Builder(audioFocusType);
    }
}
