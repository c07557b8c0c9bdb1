/*
 * Wraps ViewPager so swiping can be switched off: while pagingEnabled is false, both touch
 * overrides return false without calling the superclass, so the pager neither intercepts nor
 * handles swipes.
 */
package com.calteria.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class PagingEnabledViewPager : ViewPager {
    private var pagingEnabled = true

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return this.pagingEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return this.pagingEnabled && super.onTouchEvent(ev)
    }

    fun setPagingEnabled(pagingEnabled: Boolean) {
        this.pagingEnabled = pagingEnabled
    }
}
