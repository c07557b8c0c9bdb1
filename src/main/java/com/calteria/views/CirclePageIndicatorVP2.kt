/*
 * Keeps a dot indicator in step with a ViewPager2. setViewPager registers one shared callback,
 * which copies the pager's position and scroll offset into currentPage and pageOffset, asks for a
 * redraw, then passes each event on to the listener set by setOnPageChangeListener. Measuring and
 * drawing both read the page count from the pager's adapter and pass it to IndicatorCircles with
 * the current page and offset.
 */
package com.calteria.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * CirclePageIndicator for a ViewPager2: one dot for each page, the current page's dot filled.
 */
class CirclePageIndicatorVP2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), PageIndicatorVP2 {

    private val circles = IndicatorCircles(context)
    private var viewPager: ViewPager2? = null
    private var callback: ViewPager2.OnPageChangeCallback? = null
    private var currentPage = 0
    private var pageOffset = 0f

    /**
     * One object for the whole life of the view, so the same instance can be unregistered from an
     * earlier pager when another pager is attached.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            currentPage = position
            // positionOffset grows from 0 while moving from position toward position + 1; e.g.
            // halfway from page 2 to page 3 gives currentPage 2 and pageOffset 0.5.
            pageOffset = positionOffset
            invalidate()
            callback?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            currentPage = position
            // A settled selection leaves no partial offset to draw.
            pageOffset = 0f
            invalidate()
            callback?.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            callback?.onPageScrollStateChanged(state)
        }
    }

    override fun setViewPager(view: ViewPager2) {
        // Attaching the same pager again would otherwise register the callback on it a second
        // time.
        if (viewPager === view) return
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        viewPager = view
        view.registerOnPageChangeCallback(pageChangeCallback)
        currentPage = view.currentItem
        // The new adapter's page count can differ from the old one, so the width is measured
        // again.
        requestLayout()
        invalidate()
    }

    override fun setViewPager(view: ViewPager2, initialPosition: Int) {
        setViewPager(view)
        setCurrentItem(initialPosition)
    }

    override fun setCurrentItem(item: Int) {
        // With no pager attached, only the indicator's own state moves.
        viewPager?.currentItem = item
        currentPage = item
        invalidate()
    }

    override fun setOnPageChangeListener(callback: ViewPager2.OnPageChangeCallback) {
        this.callback = callback
    }

    override fun notifyDataSetChanged() {
        // Call this after the adapter's item count changes, because the measured width depends on
        // that count.
        requestLayout()
        invalidate()
    }

    /**
     * Zero when there is no pager or adapter, so the view is then measured and drawn for no pages.
     */
    private fun pageCount(): Int = viewPager?.adapter?.itemCount ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize keeps the wanted size, padding included, under an AT_MOST limit and gives
        // way to an EXACTLY spec.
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
