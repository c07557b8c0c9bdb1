package com.calteria.views

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView whose image can be pinched to zoom (1x to 4x) and dragged while zoomed; a double tap
 * switches between 1x and 2x. The image is fitted to the view at 1x, and taps still reach the
 * click listener.
 */
class ZoomableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        private const val MIN_SCALE = 1f
        private const val MAX_SCALE = 4f
        private const val DOUBLE_TAP_SCALE = 2f
    }

    private val baseMatrix = Matrix()
    private val zoomMatrix = Matrix()
    private val drawMatrix = Matrix()
    private var scale = MIN_SCALE

    /**
     * False while the ImageView constructor runs, which may already set an image before the
     * fields of this class exist.
     */
    private var ready = false

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val target = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = target / scale
            scale = target
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            applyMatrix()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (scale <= MIN_SCALE) return false
            zoomMatrix.postTranslate(-distanceX, -distanceY)
            applyMatrix()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val target = if (scale > MIN_SCALE) MIN_SCALE else DOUBLE_TAP_SCALE
            val factor = target / scale
            scale = target
            zoomMatrix.postScale(factor, factor, e.x, e.y)
            applyMatrix()
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()
    })

    init {
        scaleType = ScaleType.MATRIX
        ready = true
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        if (changed) resetZoom()
        return changed
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        if (ready) resetZoom()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // While zoomed, keep the gesture away from scrolling parents such as a pager.
        parent?.requestDisallowInterceptTouchEvent(scale > MIN_SCALE)
        return true
    }

    /**
     * Fits the image into the view, centred, and drops any zoom.
     */
    private fun resetZoom() {
        val image = drawable ?: return
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        if (viewWidth <= 0 || viewHeight <= 0 || image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0) return
        baseMatrix.setRectToRect(
            RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat()),
            RectF(paddingLeft.toFloat(), paddingTop.toFloat(), (paddingLeft + viewWidth).toFloat(), (paddingTop + viewHeight).toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        zoomMatrix.reset()
        scale = MIN_SCALE
        applyMatrix()
    }

    /**
     * Keeps the zoomed image covering the view where it is larger than the view, and centred
     * where it is smaller.
     */
    private fun applyMatrix() {
        val image = drawable ?: return
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(zoomMatrix)
        val bounds = RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat())
        drawMatrix.mapRect(bounds)
        val dx = when {
            bounds.width() <= width -> (width - bounds.width()) / 2f - bounds.left
            bounds.left > 0 -> -bounds.left
            bounds.right < width -> width - bounds.right
            else -> 0f
        }
        val dy = when {
            bounds.height() <= height -> (height - bounds.height()) / 2f - bounds.top
            bounds.top > 0 -> -bounds.top
            bounds.bottom < height -> height - bounds.bottom
            else -> 0f
        }
        zoomMatrix.postTranslate(dx, dy)
        drawMatrix.postTranslate(dx, dy)
        imageMatrix = drawMatrix
    }
}
