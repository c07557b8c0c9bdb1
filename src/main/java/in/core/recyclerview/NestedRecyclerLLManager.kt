/*
 * Sizes a LinearLayoutManager to fit its content. On each measure pass it lays out every adapter
 * item in turn with UNSPECIFIED specs, adds up their extents along the orientation axis and takes
 * the cross-axis extent from the first item. A shared two-slot buffer carries each item's width
 * and height from the per-item helper back to onMeasure. On any axis whose parent spec is EXACTLY,
 * the parent's size is used instead of the content size.
 */
package `in`.core.recyclerview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NestedRecyclerLLManager(
  context: Context?,
  orientation: Int,
  reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

  private val measuredSizes = IntArray(2)

  // Measures the item at the position given by the size of widthSpec and stores its size including
  // margins in sizes.
  private fun measureChild(
    recycler: RecyclerView.Recycler,
    widthSpec: Int,
    heightSpec: Int,
    sizes: IntArray
  ) {
    // Any exception from fetching or measuring is printed and swallowed, so sizes keeps whatever
    // it held before and onMeasure adds those values again.
    try {
      val view = recycler.getViewForPosition(View.MeasureSpec.getSize(widthSpec))
      val params = view.layoutParams as RecyclerView.LayoutParams
      // Parent padding is removed from the spec size before the child spec is derived from the
      // item's own layout params.
      val childWidthSpec = ViewGroup.getChildMeasureSpec(
        widthSpec,
        paddingLeft + paddingRight,
        params.width
      )
      val childHeightSpec = ViewGroup.getChildMeasureSpec(
        heightSpec,
        paddingTop + paddingBottom,
        params.height
      )
      view.measure(childWidthSpec, childHeightSpec)
      // Margins are included so spacing around items counts toward the manager's size.
      sizes[0] = view.measuredWidth + params.leftMargin + params.rightMargin
      sizes[1] = view.measuredHeight + params.bottomMargin + params.topMargin
      // The measured view goes back to the recycler so it can be reused during layout.
      recycler.recycleView(view)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onMeasure(
    recycler: RecyclerView.Recycler,
    state: RecyclerView.State,
    widthSpec: Int,
    heightSpec: Int
  ) {
    val widthMode = View.MeasureSpec.getMode(widthSpec)
    val heightMode = View.MeasureSpec.getMode(heightSpec)
    val widthSize = View.MeasureSpec.getSize(widthSpec)
    val heightSize = View.MeasureSpec.getSize(heightSpec)
    var width = 0
    var height = 0
    val itemCount = itemCount
    for (i in 0 until itemCount) {
      // Position i is packed as the size of both specs with mode UNSPECIFIED, and measureChild
      // reads it back from the width spec.
      measureChild(
        recycler, View.MeasureSpec.makeMeasureSpec(
          i, View.MeasureSpec.UNSPECIFIED
        ), View.MeasureSpec.makeMeasureSpec(
          i, View.MeasureSpec.UNSPECIFIED
        ), measuredSizes
      )
      // Example: horizontal items 100 and 120 wide, with the first 40 tall, give width 220 and
      // height 40.
      if (orientation == HORIZONTAL) {
        width += measuredSizes[0]
        if (i == 0) height = measuredSizes[1]
      } else {
        height += measuredSizes[1]
        if (i == 0) width = measuredSizes[0]
      }
    }
    setMeasuredDimension(
      if (widthMode == View.MeasureSpec.EXACTLY) widthSize else width,
      if (heightMode == View.MeasureSpec.EXACTLY) heightSize else height
    )
  }
}
