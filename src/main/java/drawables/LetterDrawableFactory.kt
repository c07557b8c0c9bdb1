package drawables

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Builds placeholder drawables that show a short text, such as a place's initial, in white and
 * centred on a circle of the given colour.
 */
class LetterDrawableFactory private constructor() {

    fun createDrawable(text: String, color: Int): Drawable = LetterDrawable(text, color)

    private class LetterDrawable(private val text: String, color: Int) : Drawable() {

        private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.WHITE
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
        }

        override fun draw(canvas: Canvas) {
            val bounds = bounds
            val radius = minOf(bounds.width(), bounds.height()) / 2f
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circlePaint)
            // The text is half the circle's diameter high, with its baseline set so it sits in the
            // vertical centre.
            textPaint.textSize = radius
            val baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
            canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint)
        }

        override fun setAlpha(alpha: Int) {
            circlePaint.alpha = alpha
            textPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            circlePaint.colorFilter = colorFilter
            textPaint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

    companion object {
        private val instance = LetterDrawableFactory()

        @JvmStatic
        fun getInstance(): LetterDrawableFactory = instance
    }
}
