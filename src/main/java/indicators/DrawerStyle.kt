package indicators

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * The active page marker drawn as a pill: a rounded bar of the given width and height in the
 * active colour. draw returns the width the pill takes, so the caller can place the next dot
 * after it.
 */
class DrawerStyle(
    private val width: Float,
    private val height: Float,
    private val cornerRadius: Float,
    private val activeColor: Int,
    private val inactiveColor: Int
) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val rect = RectF()

    /**
     * Draws the pill with its left edge at x, centred on centerY.
     */
    fun draw(canvas: Canvas, x: Float, centerY: Float): Float {
        paint.color = activeColor
        rect.set(x, centerY - height / 2f, x + width, centerY + height / 2f)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        return width
    }
}
