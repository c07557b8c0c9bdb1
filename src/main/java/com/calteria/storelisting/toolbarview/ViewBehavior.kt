/*
 * CoordinatorLayout behavior that moves a HeaderView as a sibling AppBarLayout collapses. On every
 * app bar change it loads dimension resources if they are not cached yet and works out how far the
 * bar has collapsed as a fraction. From that fraction it sets the header's y and left margin,
 * sliding it up and sideways into the action bar area. The context field must be assigned before
 * the first layout callback, since loadDimensions and getActionBarHeight both read it.
 */
package com.calteria.storelisting.toolbarview

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.calteria.user.R
import com.google.android.material.appbar.AppBarLayout

class ViewBehavior : CoordinatorLayout.Behavior<HeaderView> {
  var verticalOffset: Int = 0
  private var baseLeftMargin: Int = 0
  private var leftMarginRange: Int = 0
  private var rightMargin: Int = 0

  lateinit var context: Context

  constructor() : super()

  /**
   * Returns 0 when the theme does not resolve actionBarSize.
   */
  fun getActionBarHeight(): Int {
    val tv = TypedValue()
    if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
      return TypedValue.complexToDimensionPixelSize(
        tv.data, context.resources.displayMetrics
      )
    }
    return 0
  }

  override fun layoutDependsOn(
    parent: CoordinatorLayout,
    child: HeaderView,
    dependency: View
  ): Boolean {
    return dependency is AppBarLayout
  }

  override fun onDependentViewChanged(
    parent: CoordinatorLayout,
    child: HeaderView,
    dependency: View
  ): Boolean {
    loadDimensions()

    val appBar = dependency as AppBarLayout
    val appBarUsableScrollLength = appBar.totalScrollRange
    // appBar.y is zero when expanded and grows negative as it scrolls, so this runs from 0 to 1;
    // for example, y = -100 with a range of 200 gives 0.5.
    val appBarPercent = Math.abs(appBar.y) / appBarUsableScrollLength

    // At 0 the header's bottom sits verticalOffset above the app bar's visible bottom; at 1 the
    // offset is gone and the header is centred within the last action-bar-height strip, moved up
    // by half of (action bar height minus header height).
    val newY =
      appBar.height + appBar.y - child.height - ((getActionBarHeight() - child.height) * appBarPercent / 2) - verticalOffset * (1f - appBarPercent)
    val layoutParams = child.layoutParams as CoordinatorLayout.LayoutParams

    // The left margin grows linearly from the base value at 0 to base plus range at 1.
    layoutParams.leftMargin = baseLeftMargin + (leftMarginRange * appBarPercent).toInt()
    layoutParams.rightMargin = rightMargin

    child.layoutParams = layoutParams
    child.y = newY
    return true
  }

  // Dimension resources are read once and cached
  private fun loadDimensions() {
    // Zero marks a field as not yet loaded, so a resource whose value is 0 is read again on each
    // call, and a nonzero verticalOffset set before the first layout is kept.
    if (baseLeftMargin == 0) {
      baseLeftMargin =
        context.resources.getDimensionPixelOffset(R.dimen.header_view_start_margin_left)
    }
    if (leftMarginRange == 0) {
      leftMarginRange =
        context.resources.getDimensionPixelOffset(R.dimen.header_view_end_margin_left)
    }
    if (verticalOffset == 0) {
      verticalOffset =
        context.resources.getDimensionPixelOffset(R.dimen.header_view_start_margin_bottom)
    }

    if (rightMargin == 0) {
      rightMargin =
        context.resources.getDimensionPixelOffset(R.dimen.header_view_end_margin_right)
    }
  }
}
