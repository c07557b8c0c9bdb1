/*
 * Draws a dot indicator for a ViewPager. setViewPager registers the view as the pager's page
 * change listener. The page callbacks store the current page and scroll offset, invalidate, and
 * then forward the event to any listener set through setOnPageChangeListener. onDraw and onMeasure
 * hand the adapter's page count to IndicatorCircles, which does the sizing and drawing. Until a
 * pager is set the count is zero, so the row has no width and no dots appear.
 */
package com.calteria.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A row of dots, one for each page of a ViewPager, with the current page's dot filled. The filled
 * dot follows the pager while it scrolls.
 */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), PageIndicator {

    private val circles = IndicatorCircles(context)
    private var viewPager: ViewPager? = null
    private var listener: ViewPager.OnPageChangeListener? = null
    private var currentPage = 0
    private var pageOffset = 0f

    override fun setViewPager(view: ViewPager) {
        // Setting the same pager again is skipped, so the listener is not added twice.
        if (viewPager === view) return
        viewPager?.removeOnPageChangeListener(this)
        viewPager = view
        view.addOnPageChangeListener(this)
        currentPage = view.currentItem
        requestLayout()
        invalidate()
    }

    override fun setViewPager(view: ViewPager, initialPosition: Int) {
        setViewPager(view)
        setCurrentItem(initialPosition)
    }

    override fun setCurrentItem(item: Int) {
        viewPager?.currentItem = item
        currentPage = item
        invalidate()
    }

    override fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        this.listener = listener
    }

    override fun notifyDataSetChanged() {
        requestLayout()
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {
        listener?.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // During a swipe, position is the leftmost visible page and positionOffset the fraction
        // towards the next, so the filled dot slides between dots.
        currentPage = position
        pageOffset = positionOffset
        invalidate()
        listener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        currentPage = position
        pageOffset = 0f
        invalidate()
        listener?.onPageSelected(position)
    }

    private fun pageCount(): Int = viewPager?.adapter?.count ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(circles.width(pageCount()) + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(circles.height() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        circles.draw(this, canvas, pageCount(), currentPage, pageOffset)
    }
}

/**
 * Sizes and draws the dots for both page indicators: 3dp dots 6dp apart, centred in the view.
 * Nothing is drawn for fewer than two pages.
 */
internal class IndicatorCircles(context: Context) {
    private val density = context.resources.displayMetrics.density
    /**
     * Sizes are dp scaled by density; at density 2 a dot has radius 6px and neighbouring dot edges
     * are 12px apart.
     */
    private val radius = 3 * density
    private val gap = 6 * density
    private val pagePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#D0D3D9") }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#434A57") }

    /**
     * The row is count dots of diameter 2r plus count-1 gaps; e.g. 3 pages at density 1 give 18 +
     * 12 = 30px.
     */
    fun width(count: Int): Int = if (count <= 0) 0 else (count * 2 * radius + (count - 1) * gap).toInt()

    fun height(): Int = (2 * radius).toInt()

    fun draw(view: View, canvas: Canvas, count: Int, current: Int, offset: Float) {
        if (count < 2) return
        val step = 2 * radius + gap
        val contentWidth = view.width - view.paddingLeft - view.paddingRight
        // startX is the centre of the first dot, with the whole row centred in the padded width.
        val startX = view.paddingLeft + (contentWidth - width(count)) / 2f + radius
        val cy = view.paddingTop + (view.height - view.paddingTop - view.paddingBottom) / 2f
        for (i in 0 until count) {
            canvas.drawCircle(startX + i * step, cy, radius, pagePaint)
        }
        // The page is clamped into range and the offset added, then capped at the last dot. For
        // example, page 1 at offset 0.5 fills midway between dots 1 and 2, and the dot cannot
        // leave the row.
        val filled = (current.coerceIn(0, count - 1) + offset).coerceAtMost((count - 1).toFloat())
        canvas.drawCircle(startX + filled * step, cy, radius, fillPaint)
    }
}
