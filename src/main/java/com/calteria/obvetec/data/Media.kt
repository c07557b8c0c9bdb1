/*
 * Holds one serializable media item, with its URL, a raw type string, an optional fallback image
 * and optional playback flags, and maps the type string to a MediaType.
 */
package com.calteria.obvetec.data

import java.io.Serializable

data class Media(
    val url: String,
    val type: String,
    val fallbackImageUrl: String?,
    val autoplayRotations: Boolean? = false,
    val isDefaultAudioEnabled : Boolean? = false
) : Serializable {
    companion object {
        private const val VIDEO = "video"
        private const val IMAGE = "image"
        private const val LOTTIE = "lottie"
    }
    /**
     * Matching is exact and case-sensitive, so any other string, such as "Video", yields UNKNOWN.
     */
    val mediaType: MediaType
        get() = when(type){
            VIDEO -> MediaType.VIDEO
            IMAGE -> MediaType.IMAGE
            LOTTIE -> MediaType.LOTTIE
            else -> MediaType.UNKNOWN
        }
}
