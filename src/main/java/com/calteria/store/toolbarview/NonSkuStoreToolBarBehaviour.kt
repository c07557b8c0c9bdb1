/*
 * Moves a HeaderView in step with a collapsing AppBarLayout inside a CoordinatorLayout.
 * layoutDependsOn makes the coordinator call onDependentViewChanged whenever the app bar changes.
 * That method turns the bar's scroll offset into a progress fraction and uses it to shift the
 * header's y position and left margin between the expanded and the scrolled-up layout. Margin
 * dimensions are read lazily on the first change and kept in fields, and the hidden flag carries
 * visibility state between calls on older platform versions.
 */
package com.calteria.store.toolbarview

import android.content.Context
import android.os.Build
import com.google.android.material.appbar.AppBarLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.calteria.storelisting.toolbarview.HeaderView
import com.calteria.user.R
import kotlin.math.abs

class NonSkuStoreToolBarBehaviour(private val mContext: Context, attrs: AttributeSet) :
        CoordinatorLayout.Behavior<HeaderView>() {
    private var startMarginLeft: Int = 0
    private var endMarginLeft: Int = 0
    private var bottomMargin: Int = 0
    private var endMarginRight: Int = 0

    override fun layoutDependsOn(parent: CoordinatorLayout, child: HeaderView, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    private var hidden = false
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: HeaderView, dependency: View): Boolean {
        // Zero means not yet read, so each dimension is loaded once from resources. A dimension
        // that really resolves to 0 is read again on every call.
        if (startMarginLeft == 0) {
            startMarginLeft = mContext.resources.getDimensionPixelOffset(R.dimen.store_header_view_start_margin_left)
        }
        if (endMarginLeft == 0) {
            endMarginLeft = mContext.resources.getDimensionPixelOffset(R.dimen.store_header_view_end_margin_left)
        }
        if (bottomMargin == 0) {
            bottomMargin = mContext.resources.getDimensionPixelOffset(R.dimen.non_sku_store_margin_bottom)
        }
        if (endMarginRight == 0) {
            endMarginRight = mContext.resources.getDimensionPixelOffset(R.dimen.store_header_view_end_margin_right)
        }
        val appBarLayout = dependency as AppBarLayout
        val totalScrollRange = appBarLayout.totalScrollRange.toFloat()
        // Progress is the share of the scroll range already used. For example, a range of 200 px
        // with the bar at y = -50 gives 0.25.
        val dependencyScrollProgress = abs(appBarLayout.y) / totalScrollRange
        // This is the y that rests the child's bottom on the bottom edge of the bar's visible
        // part.
        val startPosition = dependency.height + dependency.y - child.height
        val typedValue = TypedValue()
        val actionBarHeight: Int = if (mContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            TypedValue.complexToDimensionPixelSize(typedValue.data, mContext.resources.getDisplayMetrics())
        } else {
            0
        }
        // The offset blends a bottom margin when expanded with a centring gap when scrolled up.
        // With actionBarHeight 56, child height 40 and bottomMargin 16: progress 0 gives 16,
        // progress 0.5 gives 16*0.5/2 + 8 = 12, and progress 1 gives 8, half the height
        // difference.
        val offset = (actionBarHeight - child.height) * dependencyScrollProgress / 2 +
                bottomMargin * (1 - dependencyScrollProgress)
        val y = startPosition - offset

        val params: CoordinatorLayout.LayoutParams = child.layoutParams as CoordinatorLayout.LayoutParams
        // The left margin grows linearly from startMarginLeft to startMarginLeft + endMarginLeft
        // as progress goes from 0 to 1.
        params.leftMargin = (endMarginLeft * dependencyScrollProgress).toInt() + startMarginLeft

        params.rightMargin = endMarginRight

        child.layoutParams = params

        child.y = y

        // Only below Lollipop is the header hidden, and only at exactly full progress. The hidden
        // flag makes visibility change just once on each transition rather than on every call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (hidden && dependencyScrollProgress < 1.0f) {
                child.visibility = View.VISIBLE
                hidden = false
            } else if (!hidden && dependencyScrollProgress == 1.0f) {
                child.visibility = View.GONE
                hidden = true
            }
        }
        return true
    }
}
