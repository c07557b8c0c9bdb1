/*
 * Draws a row of page dots for a horizontally scrolling RecyclerView and highlights the page that
 * holds the last completely visible item. attachToRecyclerView adds a scroll listener that updates
 * the active position and requests a redraw. onDraw centres the row and hands each dot to
 * DrawerStyle or IndicatorStyle. The caller sets totalPage and itemsPerPage before drawing.
 */
package `in`.core.recyclerview.page_indicators

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calteria.obvetec.utils.ObveTecUtils
import com.calteria.utils.getVisibleRange
import logging.CrashlyticsLogger
import indicators.DrawerStyle
import indicators.IndicatorStyle
import kotlin.math.floor
import logging.AppLogger

class PageIndicatorView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
) : View(context, attrs, defStyle) {

  companion object {
    /**
     * Density comes from the system resources, not from this view's context.
     */
    private val density = Resources.getSystem().displayMetrics.density
  }

  var totalPage = 0
  var itemsPerPage = 0

  var activeIndicatorCircle: Boolean = false
  private var circleDiameter: Float = 5f * density
  private var circleSpacing: Float = circleDiameter
  private var spacing: Float = 6f * density

  private var indicatorHeight = 6f * density

  private var recyclerWidth = 0
  private var scrollOffset = 0
  private var startOffset = 0
  private var activePosition = 0
  var activeColor = ObveTecUtils.parseColorSafe("#02A367")
  var inActiveColor = ObveTecUtils.parseColorSafe("#E1E3EA")

  private var drawerStyle: DrawerStyle = DrawerStyle(20f * density, indicatorHeight, 3f * density, activeColor, inActiveColor)
  private var inactiveStyle = IndicatorStyle(3f * density, activeColor, inActiveColor)
  private var activeStyle = IndicatorStyle(3f * density, activeColor, inActiveColor)

  fun attachToRecyclerView(recyclerView: RecyclerView) {
    // The layout manager must be set before the posted block runs, or the !! throws.
    recyclerView.post { recyclerWidth = recyclerView.layoutManager!!.width }
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollOffset += dx
        val visibleRange = recyclerView.getVisibleRange()
        // The active item is the last completely visible one, so the highlight changes only once
        // an item is fully on screen.
        activePosition = visibleRange.lastCompletelyVisible
        AppLogger.d("activePosition $activePosition")
        postInvalidate()
      }
    })
  }

  private fun drawIndicators(canvas: Canvas) {
    val start = startOffset.toFloat()
    // Example: activePosition 7 with itemsPerPage 3 gives page 2. With itemsPerPage 0 the float
    // division does not throw: 0/0 is NaN, which converts to 0, and a larger position gives
    // infinity, which converts to Int.MAX_VALUE, so no dot matches.
    val itemPosition = floor(activePosition.toFloat() / itemsPerPage).toInt()
    var position = start

    canvas.save()
    for (i in 0 until totalPage) {
      // The width returned by each draw call, plus spacing, moves x to the next dot.
      val xDelta = if (i == itemPosition) {
        if (!activeIndicatorCircle) {
          drawerStyle.draw(canvas, position, indicatorHeight / 2f)
        } else {
          activeStyle.draw(canvas, position, indicatorHeight / 2f)
        }
      } else {
        inactiveStyle.drawInactive(canvas, position, indicatorHeight / 2f)
      }
      position += spacing + xDelta
    }
    canvas.restore()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // Example: at density 2 each page takes 10+10=20px, so 5 pages in a 300px view start at
    // (300-100)/2=100.
    startOffset = (measuredWidth - (totalPage * (circleDiameter + circleSpacing).toInt())) / 2
    // The drawer is rebuilt on every draw so a changed activeColor shows on the next frame.
    drawerStyle = DrawerStyle(20f * density, indicatorHeight, 3f * density, activeColor, inActiveColor)
    drawIndicators(canvas)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Height is fixed to indicatorHeight. super.onMeasure sets the final size from the parent's
    // width spec, and the computed width spec is used only in the log message.
    val height = MeasureSpec.makeMeasureSpec(indicatorHeight.toInt(), MeasureSpec.EXACTLY)
    val width = MeasureSpec.makeMeasureSpec(totalPage * (circleDiameter.toInt() + spacing.toInt()) + circleSpacing.toInt(), MeasureSpec.EXACTLY)
    setMeasuredDimension(widthMeasureSpec, height)
    super.onMeasure(widthMeasureSpec, height)
    CrashlyticsLogger.log(
      "onMeasure(" + MeasureSpec.getSize(width) + ", " + MeasureSpec.getSize(height) + ")"
    )
  }

  fun setActiveAndInactiveCircleIndicatorColor(
    activeColorHex: String?,
    inActiveColorHex: String?
  ) {
    activeStyle = IndicatorStyle(
      3f * density,
      ObveTecUtils.parseColorSafe(activeColorHex, "#02A367"),
      ObveTecUtils.parseColorSafe(inActiveColorHex, "#E1E3EA")
    )
    inactiveStyle = IndicatorStyle(
      3f * density,
      ObveTecUtils.parseColorSafe(activeColorHex, "#02A367"),
      ObveTecUtils.parseColorSafe(inActiveColorHex, "#E1E3EA")
    )
    // activeColor is parsed without a fallback and feeds the drawer style built in the next
    // onDraw.
    activeColor = ObveTecUtils.parseColorSafe(activeColorHex)
    invalidate()
  }
}
