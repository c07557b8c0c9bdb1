/*
 * Sums the measured heights of a RecyclerView's first attached children and exposes two fixed
 * values: a buffer of 60 and a ratio of 0.6.
 */
package `in`.calteria.revampedtasktracking.helper

import android.view.View

import androidx.recyclerview.widget.RecyclerView

object BottomSheetHeightCalculator {

  const val BUFFER_HEIGHT: Int = 60
  const val BOTTOM_SHEET_HEIGHT_RATIO: Float = 0.6F

  /**
   * The count is capped at childCount, so asking for 5 rows with 3 attached sums 3 heights. A zero
   * or negative count returns 0.
   */
  fun getHeightOfFirstNChildren(recyclerView: RecyclerView, count: Int): Int {
    var len = count
    var height = 0
    if (recyclerView.childCount < len) {
      len = recyclerView.childCount
    }
    for (x in 0 until len) {
      height += getHeight(recyclerView.getChildAt(x))
    }
    return height
  }

  /**
   * A missing child or a view that has not been measured adds 0.
   */
  private fun getHeight(view: View?): Int {
    view ?: return 0
    return view.measuredHeight
  }

  val halfExpandedRatio: Float
    get() = BOTTOM_SHEET_HEIGHT_RATIO
}
