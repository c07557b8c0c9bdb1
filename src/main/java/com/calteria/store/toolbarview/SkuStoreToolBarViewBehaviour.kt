/*
 * Applies the same header motion as the other store toolbar behaviour: the HeaderView follows an
 * AppBarLayout, and each change of the bar recomputes the header's y and left margin from the
 * scroll progress. Here the margins are not loaded during onDependentViewChanged. Instead they are
 * fixed once in the secondary constructor, whose caller chooses the bottom margin dimension.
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

class SkuStoreToolBarViewBehaviour(private val mContext: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<HeaderView>() {

    private var startMarginLeft: Int = 0
    private var endMarginLeft: Int = 0
    private var bottomMargin: Int = 0
    private var endMarginRight: Int = 0

    /**
     * Reads all four margins once, taking the bottom one from the caller's dimenId. When the
     * object is built through the primary constructor instead, all four stay 0, so the bottom
     * margin and left margin are both 0 at every progress.
     */
    constructor(context: Context, dimenId: Int) : this(context, null) {
        startMarginLeft = mContext.resources.getDimensionPixelOffset(R.dimen.store_header_view_start_margin_left)
        endMarginLeft = mContext.resources.getDimensionPixelOffset(R.dimen.store_header_view_end_margin_left)
        bottomMargin = mContext.resources.getDimensionPixelOffset(dimenId)
        endMarginRight = mContext.resources.getDimensionPixelOffset(R.dimen.store_header_view_end_margin_right)
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: HeaderView, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    private var hidden = false
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: HeaderView, dependency: View): Boolean {
        val appBarLayout = dependency as AppBarLayout
        val totalScrollRange = appBarLayout.totalScrollRange.toFloat()
        // For example, a totalScrollRange of 300 px with the bar at y = -300 gives progress 1, the
        // fully scrolled end.
        val dependencyScrollProgress = abs(appBarLayout.y) / totalScrollRange
        val startPosition = dependency.height + dependency.y - child.height
        val typedValue = TypedValue()
        // Falls back to 0 when the theme resolves no actionBarSize. At progress 1 the offset is
        // then -child.height / 2.
        val actionBarHeight: Int = if (mContext.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            TypedValue.complexToDimensionPixelSize(typedValue.data, mContext.resources.displayMetrics)
        } else {
            0
        }
        // At progress 0 the header sits bottomMargin above the bar's visible bottom. At progress 1
        // it sits half of (actionBarHeight - child height) above it, for example (56 - 40) / 2 = 8
        // px.
        val offset = (actionBarHeight - child.height) * dependencyScrollProgress / 2 + bottomMargin *
                (1 - dependencyScrollProgress)
        val y = startPosition - offset

        val params = child.layoutParams as CoordinatorLayout.LayoutParams

        params.leftMargin = (endMarginLeft * dependencyScrollProgress).toInt() + startMarginLeft

        params.rightMargin = endMarginRight

        child.layoutParams = params

        child.y = y

        // Before Lollipop the header is set GONE once progress reaches exactly 1, and set VISIBLE
        // again as soon as progress drops below 1.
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
