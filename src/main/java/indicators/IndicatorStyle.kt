package indicators

import android.graphics.Canvas
import android.graphics.Paint

/**
 * A round page dot of the given radius, in the active or the inactive colour. Each draw call
 * returns the width the dot takes, so the caller can place the next one after it.
 */
class IndicatorStyle(
    private val radius: Float,
    private val activeColor: Int,
    private val inactiveColor: Int
) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    /**
     * Draws the dot in the active colour with its left edge at x, centred on centerY.
     */
    fun draw(canvas: Canvas, x: Float, centerY: Float): Float = drawDot(canvas, x, centerY, activeColor)

    /**
     * Draws the dot in the inactive colour with its left edge at x, centred on centerY.
     */
    fun drawInactive(canvas: Canvas, x: Float, centerY: Float): Float = drawDot(canvas, x, centerY, inactiveColor)

    private fun drawDot(canvas: Canvas, x: Float, centerY: Float, color: Int): Float {
        paint.color = color
        canvas.drawCircle(x + radius, centerY, radius, paint)
        return 2 * radius
    }
}
