/*
 * Draws one step of a vertical tracking timeline: a top connector line, a bottom connector line
 * and a status circle. Position bit flags decide which connectors appear, and the status picks the
 * circle style and whether each line is dashed. All sizes come from the bounds width, so
 * onBoundsChange must run first. Until then draw paints nothing, because it also builds the pulse
 * animation values and the tick bitmap. A single Paint is shared and mutated by every helper, so
 * each helper sets the style, color and effect it relies on. The pulse animator runs only while
 * the status is ACTIVE and the drawable is visible.
 */
package `in`.calteria.home.widgets.tracking

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention.SOURCE

/**
 * Drawable that draws the tracking content of each store item.
 *
 * Draws:
 * - A vertical line above the store item
 * - Circle that indicates pending, active or completed state.
 * - Vertical line below the store item (invisible if last item)
 */
class TrackingStatusDrawable(displayMetrics: DisplayMetrics) : Drawable() {

  /**
   * FIRST and LAST are single bits tested with `and` in draw, so they can be OR-ed together.
   * INVALID is not listed here, but draw and drawActiveCircle test for it.
   */
  @IntDef(FIRST, LAST, INTERMEDIATE)
  @Retention(SOURCE)
  internal annotation class Position

  enum class Status {
    COMPLETED,
    INCOMPLETE,
    ACTIVE,
  }

  private val gray = Color.parseColor("#cccccc")
  private val green = Color.parseColor("#00D290")
  private val translucentGreen = Color.parseColor("#3200D290")
  private val white = Color.WHITE

  private val paint: Paint
  private val dashPathEffect: DashPathEffect
  /**
   * Holds pixels: STROKE_WIDTH times density, e.g. 2 × 3.0 = 6 px.
   */
  private val strokeWidthDp: Float
  private var width: Float = 0f
  private var height: Float = 0f
  private var position: Int
  private var status: Status
  /**
   * Halo radius, rewritten on every animator frame.
   */
  private var currentLargestCircleRadius: Float = 0f
  private val circleRadiusValueAnimator: ValueAnimator
  private var circlePropertiesHolder: PropertyValuesHolder? = null

  // Not saving these into class properties as they are tied to the width/height which is only
  // available after onBoundsChanged. Hence they need calculation in the onDraw method.
  private val innerCircleRadius get() = largestRadius * HALF
  private val incompleteCircleRadius get() = innerCircleRadius * HALF
  private val largestRadius get() = width * HALF
  private val cx get() = width * HALF
  private val cy get() = width * HALF

  private lateinit var tickBitmap: Bitmap
  private lateinit var tickCanvas: Canvas
  private val tickMatrix: Matrix

  init {
    paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = gray
    }

    // 5 px dashes with 10 px gaps, starting at phase 0.
    dashPathEffect = DashPathEffect(
      floatArrayOf(
        5f,
        10f
      ), 0f
    )

    strokeWidthDp = STROKE_WIDTH * displayMetrics.density

    position = INTERMEDIATE
    status = Status.INCOMPLETE

    // The radius range is unknown until onBoundsChange supplies it; each 700 ms cycle grows from
    // the inner to the largest radius and back, repeating forever.
    circleRadiusValueAnimator = ValueAnimator().apply {
      duration = 700L
      repeatMode = ValueAnimator.RESTART
      repeatCount = ValueAnimator.INFINITE
      interpolator = AccelerateDecelerateInterpolator()
      addUpdateListener {
        currentLargestCircleRadius = it.animatedValue as Float
        invalidateSelf()
      }
    }

    tickMatrix = Matrix()
  }

  private fun drawActiveCircle(canvas: Canvas) {
    paint.apply {
      style = Paint.Style.FILL
      color = translucentGreen
    }
    // With width 48 the center y is 24 + 6 = 30, or 14.4 + 6 = 20.4 for INVALID.
    val offsetCY = when (position) {
      INVALID -> width * 0.3f
      else -> cy
    }
    canvas.drawCircle(cx, offsetCY + incompleteCircleRadius, currentLargestCircleRadius, paint)

    paint.color = green
    canvas.drawCircle(cx, offsetCY + incompleteCircleRadius, innerCircleRadius, paint)

    paint.color = white
    canvas.drawCircle(cx, offsetCY + incompleteCircleRadius, innerCircleRadius * HALF, paint)
  }

  private fun drawCompleteCircle(canvas: Canvas) {
    paint.apply {
      style = Paint.Style.FILL
      color = green
    }
    canvas.drawCircle(
      cx,
      largestRadius + incompleteCircleRadius * HALF,
      innerCircleRadius,
      paint
    )

    // Draw the tick because complete!
    paint.apply {
      style = Paint.Style.STROKE
      color = white
      strokeJoin = Paint.Join.ROUND
      strokeCap = Paint.Cap.ROUND
      strokeWidth = strokeWidthDp
    }

    // First clear previous canvas because we reuse it.
    tickCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

    // First draw a flat matrix.
    val tickWidth = tickBitmap.width
    // The tick is drawn as an L, later rotated -45° into a check. For a 12 px bitmap it runs from
    // (1.2, 6) down to (1.2, 10.8), then right to (10.8, 10.8).
    val startX = tickWidth * 0.1f
    val startY = tickWidth * HALF
    val endX = tickWidth - startX
    val endY = tickWidth - startX

    tickCanvas.drawLine(startX, startY, startX, endY, paint)
    tickCanvas.drawLine(startX, endY, endX, endY, paint)

    // Get top left of the bitmap so that we can position it exactly in the center of the target.
    val tickLeft = cx - tickBitmap.width / 2
    val tickTop = cy - tickBitmap.height / 2

    // Reset to a clean matrix
    tickMatrix.reset()
    // Shifts by incompleteCircleRadius / 4 (1.5 px at width 48) before rotating about the center;
    // the final translate nudges the check by 10% and 21% of its width.
    tickMatrix.postTranslate(
      tickLeft - incompleteCircleRadius * HALF * HALF,
      tickTop + incompleteCircleRadius * HALF * HALF
    )
    tickMatrix.postRotate(
      -45f,
      cx,
      cy
    )
    tickMatrix.postTranslate(-tickWidth * 0.1f, -tickWidth * 0.21f)
    canvas.drawBitmap(tickBitmap, tickMatrix, paint)
  }

  private fun drawIncompleteCircle(canvas: Canvas) {
    paint.apply {
      style = Paint.Style.FILL
      color = white
    }
    // The white fill and the gray outline share one radius; pathEffect is cleared so the outline
    // stays solid after a dashed connector.
    canvas.drawCircle(cx, largestRadius, incompleteCircleRadius, paint)

    paint.apply {
      style = Paint.Style.STROKE
      color = gray
      pathEffect = null
    }
    canvas.drawCircle(cx, largestRadius, incompleteCircleRadius, paint)
  }

  private fun paintBottomStroke(canvas: Canvas) {
    paint.apply {
      style = Paint.Style.STROKE
      strokeCap = Paint.Cap.ROUND
      strokeJoin = Paint.Join.ROUND
      pathEffect = when (status) {
        Status.COMPLETED -> null
        else -> dashPathEffect
      }
      color = gray
      strokeWidth = strokeWidthDp
    }
    // The line runs from the circle center to the bottom edge and is dashed unless COMPLETED.
    // Because lines are drawn before circles, the circle covers the joint.
    canvas.drawLine(cx, cy, cx, height, paint)
  }

  private fun paintTopStroke(canvas: Canvas) {
    paint.apply {
      style = Paint.Style.STROKE
      strokeCap = Paint.Cap.SQUARE
      strokeJoin = Paint.Join.BEVEL
      color = gray
      strokeWidth = strokeWidthDp
      pathEffect = when (status) {
        // The line above is dashed only for INCOMPLETE, so an ACTIVE step gets a solid line in and
        // a dashed line out.
        Status.INCOMPLETE -> dashPathEffect
        else -> null
      }
    }

    canvas.drawLine(cx, 0f, cx, cy, paint)
  }

  override fun draw(canvas: Canvas) {
    // Null until onBoundsChange, which also creates the lateinit tick bitmap that
    // drawCompleteCircle needs.
    if (circlePropertiesHolder == null) {
      return
    }

    val isPositionNotInvalid = position != INVALID
    // INTERMEDIATE (256) shares no bit with FIRST (1) or LAST (16), so it draws both lines. FIRST
    // draws only the bottom line, FIRST or LAST (17) draws neither, and INVALID (-1) draws
    // neither.
    val needsTopStroke = (position and FIRST) != FIRST && isPositionNotInvalid
    val needsBottomStroke = (position and LAST) != LAST && isPositionNotInvalid

    if (needsTopStroke) {
      paintTopStroke(canvas)
    }

    if (needsBottomStroke) {
      paintBottomStroke(canvas)
    }

    when (status) {
      Status.INCOMPLETE -> drawIncompleteCircle(canvas)
      Status.COMPLETED -> drawCompleteCircle(canvas)
      Status.ACTIVE -> drawActiveCircle(canvas)
    }
  }

  override fun onBoundsChange(bounds: Rect) {
    width = bounds.width().toFloat()
    height = bounds.height().toFloat()

    // Now that we know the width and height of the view, we can properly create the bitmap.
    circlePropertiesHolder = PropertyValuesHolder.ofFloat(
      "CIRCLE_RADIUS", innerCircleRadius, largestRadius, innerCircleRadius
    )

    // With a width under 4, innerCircleRadius truncates to 0, so 16 is used because a bitmap needs
    // a positive size.
    val targetSize = if (innerCircleRadius.toInt() == 0) {
      16
    } else {
      innerCircleRadius.toInt()
    }
    tickBitmap = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_8888)
    tickCanvas = Canvas(tickBitmap)

    circleRadiusValueAnimator.setValues(circlePropertiesHolder!!)
    // Cancelling first lets updateAnimator start again with the new radius range.
    circleRadiusValueAnimator.cancel()
    updateAnimator()
  }

  private fun updateAnimator() {
    if (status == Status.ACTIVE && isVisible && circlePropertiesHolder != null) {
      // The isStarted check keeps repeated calls from restarting the pulse mid-cycle.
      if (!circleRadiusValueAnimator.isStarted) circleRadiusValueAnimator.start()
    } else {
      circleRadiusValueAnimator.cancel()
    }
  }

  override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
    val changed = super.setVisible(visible, restart)
    updateAnimator()
    return changed
  }

  /**
   * Set position of this store item.
   */
  fun setPosition(@Position newPos: Int) {
    position = newPos
    invalidateSelf()
  }

  /**
   * Set status of the store item which indicates pending, active or completed.
   */
  fun setStatus(newStatus: Status) {
    status = newStatus
    updateAnimator()
    invalidateSelf()
  }

  override fun getOpacity() = PixelFormat.TRANSLUCENT

  /**
   * Callers that apply alpha or a color filter get an exception.
   */
  override fun setAlpha(alpha: Int) {
    throw UnsupportedOperationException("Alpha not supported.")
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    throw UnsupportedOperationException("Color filter not supported.")
  }

  companion object {
    const val INVALID = -1
    const val FIRST = 1
    const val LAST = 0b10000
    const val INTERMEDIATE = 0b100000000

    private const val STROKE_WIDTH = 2f
    private const val HALF = 0.5f
  }
}
