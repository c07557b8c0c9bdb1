/*
 * Fills its bounds' size with one colour as a rectangle whose corners are rounded by the given
 * radius.
 */
package `in`.calteria.home.widgets.grid

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundedRectBackgroundDrawable(private val backgroundColor: Int, private val radius: Float) : Drawable() {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.style = Paint.Style.FILL
        paint.color = backgroundColor
    }

    override fun draw(canvas: Canvas) {
        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()
        // Anchored at 0,0 with the bounds' width and height, so the bounds' left and top offsets
        // are ignored. The same radius is applied on both axes.
        val rect = RectF(0f, 0f, width, height)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    /**
     * Throws like setColorFilter, so alpha and colour filters cannot be applied; getOpacity always
     * reports TRANSLUCENT.
     */
    override fun setAlpha(alpha: Int) {
        throw UnsupportedOperationException("Alpha not supported.")
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        throw UnsupportedOperationException("ColorFilter not supported.")
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
