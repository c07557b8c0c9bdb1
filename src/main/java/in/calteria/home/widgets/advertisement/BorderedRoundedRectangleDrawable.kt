/*
 * Paints a rounded rectangle in the given background colour and then strokes a border over it. The
 * radius, border width and border colour come from the constants in
 * BorderedRoundedRectangleDrawableKt. draw fills first and strokes second, so the border sits on
 * top of the fill's edge. One Paint is shared by both steps, and each step sets its own style and
 * colour before drawing. Alpha and colour filters are refused with an exception.
 */
package `in`.calteria.home.widgets.advertisement

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import `in`.calteria.home.widgets.advertisement.BorderedRoundedRectangleDrawableKt.BORDER_COLOR
import `in`.calteria.home.widgets.advertisement.BorderedRoundedRectangleDrawableKt.ROUNDED_RECT_BORDER_WIDTH
import `in`.calteria.home.widgets.advertisement.BorderedRoundedRectangleDrawableKt.ROUNDED_RECT_RADIUS

internal class BorderedRoundedRectangleDrawable(private val backgroundColor: Int): Drawable() {

    /**
     * Because the fill and border steps share this Paint, each step must set every attribute it
     * depends on. strokeWidth is set only for the border and has no effect on FILL.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private fun drawBackgroundFill(width: Float, height: Float, canvas: Canvas, radius: Float) {
        paint.apply {
            style = Paint.Style.FILL
            color = backgroundColor
        }
        canvas.drawRoundRect(RectF(0f, 0f, width, height), radius, radius, paint)
    }

    private fun drawBorder(width: Float, height: Float, canvas: Canvas, radius: Float) {
        paint.apply {
            style = Paint.Style.STROKE
            color = BORDER_COLOR
            strokeWidth = ROUNDED_RECT_BORDER_WIDTH
        }
        // A stroke is centred on its path, so the rectangle is inset by half the border width. For
        // example, a width of 4 gives an inset of 2, which puts the outer edge of the stroke
        // exactly on the bounds.
        val left = ROUNDED_RECT_BORDER_WIDTH / 2
        val right = width - left
        val top = ROUNDED_RECT_BORDER_WIDTH / 2
        val bottom = height - top
        canvas.drawRoundRect(RectF(left, top, right, bottom), radius, radius, paint)
    }

    override fun draw(canvas: Canvas) {
        val radius = ROUNDED_RECT_RADIUS
        // Only the size of bounds is used, and both shapes are drawn from the canvas origin at (0,
        // 0).
        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()
        drawBackgroundFill(width = width, height = height, canvas = canvas, radius = radius)
        drawBorder(width = width, height = height, canvas = canvas, radius = radius)
    }

    override fun setAlpha(alpha: Int) {
        // Any caller that sets alpha, such as a fade animation, gets
        // UnsupportedOperationException.
        throw UnsupportedOperationException("Alpha not supported.")
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        throw UnsupportedOperationException("ColorFilter not supported.")
    }

    override fun getOpacity(): Int {
        // TRANSLUCENT is reported because the rounded corners leave pixels inside the bounds
        // undrawn.
        return PixelFormat.TRANSLUCENT
    }
}
