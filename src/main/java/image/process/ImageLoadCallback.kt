package image.process

import android.graphics.Bitmap

/**
 * Receives the loaded bitmap, or null when the image could not be loaded.
 */
fun interface ImageLoadCallback {
    fun onBitmap(bitmap: Bitmap?)
}
