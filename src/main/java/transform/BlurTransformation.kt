/*
 * Glide transformation that yields a half-size, white-tinted, blurred copy of the source bitmap.
 * transform takes a half-size ARGB_8888 bitmap from the pool. drawBlurredBitmap then draws the
 * source into it at half scale, lays a translucent white over it and blurs it in place with
 * RenderScript's intrinsic blur. If RenderScript throws RSRuntimeException, the tinted but
 * unblurred bitmap is returned. The disk cache key includes the radius, so each radius is cached
 * separately.
 */
package transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlurTransformation(
    private val context: Context,
    private val radius: Int
) : BitmapTransformation() {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(("blur transformation" + radius).toByteArray())
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap? {
        // The size follows the source, not outWidth/outHeight: a 1000x600 source gives a 500x300
        // target.
        val bitmap = pool[(toTransform.width * 0.5f).toInt(), (toTransform.height * 0.5f).toInt(), Bitmap.Config.ARGB_8888]
        // Alpha 90 of 255, about 35% white over the image.
        val tint = Color.argb(90, 255, 255, 255)
        val blurredBitmap = drawBlurredBitmap(context, toTransform, bitmap, tint)
        return BitmapResource.obtain(blurredBitmap, pool)?.get()
    }


    private fun blurWithRenderScript(context: Context, bitmap: Bitmap): Bitmap {
        var rs: RenderScript? = null
        var input: Allocation? = null
        var output: Allocation? = null
        var script: ScriptIntrinsicBlur? = null
        try {
            rs = RenderScript.create(context)
            rs?.setMessageHandler(RenderScript.RSMessageHandler())
            input = Allocation.createFromBitmap(
                rs,
                bitmap,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT
            )
            output = Allocation.createTyped(rs, input.type)
            // ScriptIntrinsicBlur accepts radii above 0 up to 25. An out-of-range radius throws
            // RSIllegalArgumentException, an RSRuntimeException, which drawBlurredBitmap catches
            // before returning the unblurred bitmap.
            script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

            script.setInput(input)
            script.setRadius(radius.toFloat())
            script.forEach(output)

            // Writes the blur back into the same bitmap that was passed in, which is also the
            // return value.
            output?.copyTo(bitmap)
        } finally {
            // Runs on success and failure alike to free native RenderScript objects; the null
            // checks cover steps that never ran.
            rs?.destroy()
            input?.destroy()
            output?.destroy()
            script?.destroy()
        }
        return bitmap
    }


    /**
     * Synchronized on this instance, so concurrent Glide loads through one transformation run the
     * blur one at a time.
     */
    @Synchronized
    fun drawBlurredBitmap(
        context: Context, bmpOriginal: Bitmap?, alteredBitmap: Bitmap,
        tintColor: Int
    ): Bitmap {
        // With no source, the pooled bitmap is returned with nothing drawn or tinted.
        if (bmpOriginal == null) return alteredBitmap
        val canvas = Canvas(alteredBitmap)
        // Halving the canvas scale maps the full-size source onto the half-size target.
        canvas.scale(0.5f, 0.5f)
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(bmpOriginal, 0f, 0f, paint)
        canvas.drawColor(tintColor)
        var finalBitmap = alteredBitmap
        try {
            finalBitmap = blurWithRenderScript(context, alteredBitmap)
        } catch (e: RSRuntimeException) {
            e.printStackTrace()
        }
        return finalBitmap
    }
}
