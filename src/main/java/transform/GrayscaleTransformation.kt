/*
 * Glide transformation that draws the source through a zero-saturation color matrix into a pooled
 * bitmap of the same size. Its equality, hash code and disk cache key are constant, so Glide
 * treats any two instances as one transformation when caching.
 */
package transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class GrayscaleTransformation : BitmapTransformation() {
    companion object {
        private const val ID = "glide.transformations.GrayscaleTransformation.1"
    }
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        width: Int,
        height: Int
    ): Bitmap {
        // Bitmap.config can be null, so ARGB_8888 is used as the fallback format.
        val result = pool[toTransform.width, toTransform.height, toTransform.config ?: Bitmap.Config.ARGB_8888]
        // Copies the source density so the result displays at the same size as the source.
        copyDensity(toTransform, result)
        val canvas = Canvas(result)
        val saturation = ColorMatrix().apply { setSaturation(0f) }

        val paint = Paint().apply {
            colorFilter = ColorMatrixColorFilter(saturation)
        }
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        return result
    }

    fun copyDensity(original: Bitmap, bitmap: Bitmap) {
        bitmap.density = original.density
    }

    override fun equals(other: Any?): Boolean {
        return other is GrayscaleTransformation
    }

    override fun hashCode(): Int {
        return 426331110
    }

    override fun toString(): String {
        return "GrayscaleTransformation()"
    }


    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
    }
}
