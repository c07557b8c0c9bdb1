/*
 * Draws a filled pill in one colour. It paints a rectangle over the bounds' size and caps each end
 * with a circle whose radius is half the height.
 */
package `in`.calteria.home.widgets.grid

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.ColorInt
import gh.toPx

class PillBackgroundDrawable(
    @param:ColorInt private val pillColor: Int
) : Drawable() {

    private val paint: Paint
    private val clipBounds: Rect

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        paint.color = pillColor
        clipBounds = Rect()
    }

    override fun draw(canvas: Canvas) {
        val width = bounds.width()
        val height = bounds.height()
        // For bounds of 100 by 40 the radius is 20, so the circles centred at x 0 and x 100 reach
        // from x -20 to x 120, past both sides.
        val cornerRadius = height / 2f

        // Widens the clip horizontally by cornerRadius.toPx() on each side so the end caps outside
        // the bounds can be drawn. Below API 28 the clip is replaced with that widened rectangle.
        canvas.getClipBounds(clipBounds)
        clipBounds.inset(-cornerRadius.toPx(), 0)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipRect(clipBounds)
        } else {
            @Suppress("DEPRECATION")
            canvas.clipRect(clipBounds, Region.Op.REPLACE)
        }
        // Coordinates start at 0,0 and use only the bounds' size, not their left and top offsets.
        canvas.drawCircle(0f, cornerRadius, cornerRadius, paint)
        canvas.drawCircle(width.toFloat(), cornerRadius, cornerRadius, paint)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    /**
     * Both setters throw, so callers must not apply alpha or a colour filter to this drawable.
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
