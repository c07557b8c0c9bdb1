package callback

import android.graphics.Bitmap

/**
 * Hears how one image load ended.
 */
interface ImageLoadCallback {

    fun onBitmapLoaded(bitmap: Bitmap)

    fun onLoadFailed(e: Exception)
}
