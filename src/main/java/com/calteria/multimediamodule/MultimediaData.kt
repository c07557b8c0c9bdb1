/*
 * Models the three kinds of media a layout can show; every kind keeps its source URL in the shared
 * url field.
 */
package com.calteria.multimediamodule

sealed class MultimediaData(val url: String) {
    class LottieData(
        lottieUrl: String,
        val imageUrl: String?,
        val transformations: GlideTransformation
    ) : MultimediaData(lottieUrl)

    class VideoData(
        mediaUrl: String,
        val autoPlay: Boolean,
        val posterUrl: String? = null,
        val transformations: GlideTransformation,
        val looping: Boolean? = false
    ) : MultimediaData(mediaUrl)

    class ImageData(
        mediaUrl: String,
        val transformations: GlideTransformation
    ) : MultimediaData(mediaUrl)
}
