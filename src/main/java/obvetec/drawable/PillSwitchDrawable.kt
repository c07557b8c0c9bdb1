/*
 * Draws a switch track as a pill whose filled part grows leftward from a circle at the right end
 * as fraction goes from 0 to 1, while its colour fades from green to white. Two 300 ms
 * ValueAnimators drive fraction and fillColor; only the progress one calls invalidateSelf, so
 * colour steps show on the redraws it triggers. setAnimating plays both forward, rewind plays them
 * back or snaps to the start, and the outline appears only once highlighted and the fill is
 * exactly white.
 */
package obvetec.drawable

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.calteria.obvetec.utils.ObveTecUtils

internal class PillSwitchDrawable : Drawable() {

    companion object {
        private val shadowColor = ObveTecUtils.parseColorSafe("#1A000000")
        private val activeColor = Color.rgb(2, 163, 103)
        private val whiteColor = Color.rgb(255, 255, 255)
    }

    private val fillPaint: Paint
    private val strokePaint: Paint
    private var fillColor: Int = 0
    /**
     * 0 draws only the right-end circle, 1 the full pill.
     */
    private var fraction: Float = 0.toFloat()
    private val progressAnimator: ValueAnimator
    private val colorAnimator: ValueAnimator
    private var highlighted = false

    init {
        this.fillColor = activeColor
        this.fillPaint = Paint()
        this.fillPaint.color = this.fillColor
        this.strokePaint = Paint()

        this.progressAnimator = ValueAnimator.ofFloat(0f, 1f)
        this.progressAnimator.duration = 300
        this.progressAnimator.addUpdateListener { this.updateProgress(it) }

        // Built from the starting fillColor, so forward runs go from green to white and reverse
        // runs go back.
        this.colorAnimator = ValueAnimator.ofArgb(this.fillColor, whiteColor)
        this.colorAnimator.duration = 300
        this.colorAnimator.addUpdateListener { this.updateColor(it) }
    }

    private fun updateProgress(animation: ValueAnimator) {
        this.fraction = animation.animatedValue as Float
        this.invalidateSelf()
    }

    private fun updateColor(animation: ValueAnimator) {
        this.fillColor = animation.animatedValue as Int
    }

    fun rewind(animate: Boolean) {
        // end() settles any running animation first. Without animate, the state snaps to green and
        // collapsed and is redrawn at once.
        this.progressAnimator.end()
        this.colorAnimator.end()
        if (animate) {
            this.progressAnimator.duration = 300
            this.progressAnimator.reverse()
            this.colorAnimator.duration = 300
            this.colorAnimator.reverse()
        } else {
            this.fillColor = activeColor
            this.fraction = 0f
            this.invalidateSelf()
        }

    }

    override fun draw(canvas: Canvas) {
        val width = this.bounds.width().toFloat()
        val height = this.bounds.height().toFloat()
        this.drawPill(canvas, width, height, this.fraction, this.fillColor)

        if (this.highlighted && this.fillColor == whiteColor) {
            this.drawOutline(canvas, width, height, shadowColor)
        }

    }

    /**
     * For width 100 and height 40, radius is 20 and distance 60. At fraction 0.5, leftCenter is
     * 50, so circles at 50 and 80 joined by a rect fill x 30 to 100.
     */
    private fun drawPill(canvas: Canvas, width: Float, height: Float, fraction: Float, fillColor: Int) {
        val radius = height / 2f
        val distance = width - 2f * radius
        val leftCenter = radius + (distance - fraction * distance)
        val rightCenter = width - radius
        // Setting color also overwrites the paint's alpha, so the value from setAlpha is saved and
        // put back.
        val alpha = this.fillPaint.alpha
        this.fillPaint.color = fillColor
        this.fillPaint.alpha = alpha
        canvas.drawCircle(leftCenter, radius, radius, this.fillPaint)
        canvas.drawCircle(rightCenter, radius, radius, this.fillPaint)
        canvas.drawRect(leftCenter, 0f, rightCenter, height, this.fillPaint)
    }

    private fun drawOutline(canvas: Canvas, width: Float, height: Float, strokeColor: Int) {
        val radius = height / 2f
        this.strokePaint.style = Paint.Style.STROKE
        this.strokePaint.color = strokeColor
        this.strokePaint.strokeWidth = 5.5f
        this.strokePaint.strokeCap = Paint.Cap.ROUND
        val shadowRect = RectF(this.bounds)
        // Coordinates are relative to the drawable's own origin, inset by 1 on each side, with
        // corners of half the height.
        shadowRect.set(1f, 1f, width - 1f, height - 1f)
        canvas.drawRoundRect(shadowRect, radius, radius, this.strokePaint)
    }

    fun setAnimating(animating: Boolean) {
        this.progressAnimator.end()
        this.colorAnimator.end()

        // true restarts both animators from the start; false only ends them, as the calls above
        // already did.
        if (animating) {
            this.progressAnimator.duration = 300
            this.progressAnimator.start()
            this.colorAnimator.duration = 300
            this.colorAnimator.start()
        } else {
            this.progressAnimator.end()
            this.colorAnimator.end()
        }
    }

    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
    }

    fun getThumbOffset(): Int {
        val width = this.bounds.width()
        // Integer division rounds odd heights down, so 41 gives 40f. For width 100, height 40 and
        // fraction 0.2, the offset of 20 is raised to 40.
        val height = this.bounds.height() / 2 * 2f
        return (this.fraction * width).coerceAtLeast(height).toInt()
    }

    /**
     * Alpha and the colour filter reach fillPaint only, so the outline keeps its own colour.
     */
    override fun setAlpha(alpha: Int) {
        this.fillPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        this.fillPaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
