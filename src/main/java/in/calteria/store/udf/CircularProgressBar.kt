/*
 * Square image view that draws a gift bitmap and, when animationsEnabled is set, a ring whose arc
 * fills in proportion to cartProgress over max. onMeasure forces the square, fits the ring to it
 * and sizes the bitmap, so nothing is drawn before the first measure pass.
 * setProgressWithAnimation drives cartProgress through an ObjectAnimator that calls
 * setCartProgress by property name, and each accepted value triggers a redraw.
 */
package `in`.calteria.store.udf

import com.calteria.user.R
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.annotation.Keep
import androidx.core.content.ContextCompat

import com.calteria.utils.AppHelpers

import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNull

class CircularProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ImageView(context, attrs, defStyleAttr) {
    val strokeWidth: Float
    private var startAngle = -90
    private var cartProgress = 0f

    /**
     * The max progress level, always regarded as 100%. Only positive values are accepted.
     */
    var max = 0f
        set(value) {
            // Zero or negative values leave the previous max in place, so max stays 0 until a
            // positive value is assigned.
            if (value > 0) field = value
        }
    var currentCartAmount = 0f
    private val rectF = RectF()
    private val rectImage = RectF(rectF.left - 4f, rectF.top - 4f,
        rectF.right - 4f, rectF.bottom - 4f)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bitmapBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bitmap: Bitmap =
        BitmapFactory.decodeResource(resources, R.drawable.ic_gift)
    private var scaledBitmap: Bitmap? = null
    var animationsEnabled = false

    init {
        // Ring thickness is what AppHelpers.scaleForDensity gives for 2 at this context's density
        // bucket; onMeasure insets the ring by half of it.
        strokeWidth = with(AppHelpers) { 2.scaleForDensity(getDensityBucket(context)) }.toFloat()
        backgroundPaint.color = ContextCompat.getColor(context,
            R.color.circular_background)
        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.strokeWidth = strokeWidth
        foregroundPaint.color = ContextCompat.getColor(context, R.color.circular_foreground)
        foregroundPaint.style = Paint.Style.STROKE
        foregroundPaint.strokeWidth = strokeWidth
        bitmapPaint.color = Color.WHITE
        bitmapPaint.style = Paint.Style.FILL
        bitmapPaint.isAntiAlias = true
        bitmapPaint.isFilterBitmap = false
        bitmapBackgroundPaint.color = ContextCompat.getColor(context, R.color.white)
    }

    private fun createScaledBitmap() {
        // Scales only once, so later measure passes with a different size keep the first scaled
        // copy.
        if (scaledBitmap.isNull()) {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, rectImage.width().toInt(),
                rectImage.height().toInt(), false)
        }
    }

    /**
     * Sets the progress drawn by the arc; values outside 0..[max] are ignored.
     * Called by the animator through the "cartProgress" property name.
     */
    @Keep
    private fun setCartProgress(cartProgressValue: Float) {
        // While max is still 0 the range is 0..0, so only 0 is accepted.
        if (cartProgressValue in 0f..max) {
            cartProgress = cartProgressValue
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.let {
            if (animationsEnabled) {
                canvas.drawOval(rectF, backgroundPaint)
                // Sweep is the share of max in degrees, starting at the top because startAngle is
                // -90; with max 500 and cartProgress 250 the arc covers 180 degrees.
                canvas.drawArc(rectF, startAngle.toFloat(), 360 * cartProgress / max, false,
                    foregroundPaint)
            }
            // Drawn whether or not animations are enabled, but only once onMeasure has made the
            // scaled copy.
            if (scaledBitmap.isNotNull()) {
                canvas.drawBitmap(scaledBitmap as Bitmap, rectImage.left, rectImage.top, bitmapPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        var width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // The smaller side wins so the view is square; a 100 by 80 spec measures as 80 by 80.
        width = Math.min(width, height)
        height = width
        setMeasuredDimension(width, height)
        // Insetting by half the stroke keeps the ring inside the view; with an 80 px view and a 6
        // px stroke the oval spans 3 to 77.
        rectF.set(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, height - strokeWidth / 2)
        if (animationsEnabled) {
            val stroke = with(AppHelpers) { 5.scaleForDensity(getDensityBucket(context)) }
            // Center minus half the width equals rectF.left, so this is rectF inset on every side
            // by the scaled 5 to clear the ring.
            rectImage.set(rectF.centerX() - rectF.width() / 2 + stroke,
                rectF.centerY() - rectF.height() / 2 + stroke,
                rectF.centerX() + rectF.width() / 2 - stroke,
                rectF.centerY() + rectF.height() / 2 - stroke)
        } else {
            rectImage.set(rectF.left + 7, rectF.top + 7, rectF.right - 7, rectF.bottom - 7)
        }
        createScaledBitmap()

    }

    /**
     * Stores {@code currentCartAmount} and animates the progress towards it, capped at {@code max}.
     */
    fun setProgressWithAnimation(currentCartAmount: Float, animationListener: Animator.AnimatorListener ) {
        this.currentCartAmount = currentCartAmount
        val animator = ObjectAnimator.ofFloat(
            this,
            "cartProgress",
            cartProgress,
            if (currentCartAmount >= max) max else currentCartAmount)
        animator.duration = ANIMATION_DURATION.toLong()
        animator.interpolator = DecelerateInterpolator()
        animator.addListener(animationListener)
        animator.start()
    }

    companion object {
        private const val ANIMATION_DURATION = 500
    }
}
