/*
 * Shrinks the source and draws the small copy back at its original size onto a bitmap taken from
 * Glide's pool. Equality, hash and disk cache key all come from ID alone, so Glide treats every
 * instance as one transformation.
 */
package transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs an image without a context: the image is shrunk to an eighth of its size and drawn back at
 * full size with bitmap filtering, which smooths away its detail.
 */
class BlurTransform : BitmapTransformation() {
    companion object {
        private const val ID = "transform.BlurTransform.1"
        /**
         * Integer division: a 400x300 image shrinks to 50x37, and a side under 8 pixels is kept at
         * 1.
         */
        private const val SCALE = 8
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val small = Bitmap.createScaledBitmap(
            toTransform,
            (width / SCALE).coerceAtLeast(1),
            (height / SCALE).coerceAtLeast(1),
            true
        )
        // The output takes the source's size, not outWidth and outHeight; a null config falls back
        // to ARGB_8888.
        val result = pool[width, height, toTransform.config ?: Bitmap.Config.ARGB_8888]
        val canvas = Canvas(result)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        canvas.drawBitmap(small, null, android.graphics.Rect(0, 0, width, height), paint)
        // createScaledBitmap may return the source itself when no resize is needed, and recycling
        // it would destroy the input.
        if (small != toTransform) {
            small.recycle()
        }
        return result
    }

    override fun equals(other: Any?): Boolean = other is BlurTransform

    override fun hashCode(): Int = ID.hashCode()

    /**
     * Changing ID gives cached blurred results a different key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
    }
}
