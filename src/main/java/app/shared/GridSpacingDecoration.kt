/*
 * Sets item offsets for a GridLayoutManager list, and only when its orientation is 0. The last row
 * gets no right gap. A fractional spacingPx adds a fixed 16 dp inset at the edges. The top offset
 * grows with the item's index within its span.
 */
package app.shared

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calteria.utils.ViewUtils
import `in`.calteria.home.http.SpacingStruct

class GridSpacingDecoration(
  val spacingPx: Float,
  val spacing: SpacingStruct?,
) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State,
  ) {
    super.getItemOffsets(outRect, view, parent, state)
    val position = parent.getChildAdapterPosition(view)
    val itemSize = state.itemCount
    val layoutManager = parent.layoutManager as? GridLayoutManager
    val spanCount = layoutManager?.spanCount ?: 0
    var orientation = layoutManager?.orientation ?: 0
    // Rows come from integer division, so with 3 spans position 7 falls in row 2.
    var row = position / spanCount
    var totalRows = itemSize / spanCount
    // Rounds up for a partial row: 7 items over 3 spans gives 3, so row 2 gets right 0 while
    // row 1 gets spacing.right.
    if (itemSize % spanCount != 0) {
      totalRows++
    }
    var right: Int? = if (row == totalRows - 1) {
      0
    } else {
      spacing?.right
    }
    // For orientation 0 the main index is the row; otherwise it is the item's place within its
    // span.
    val mainIndex = if (orientation == 0) {
      row
    } else {
      position % spanCount
    }
    if (orientation == 0) {
      // From here row holds the span index for the top offset: with 3 spans and spacing.top 12,
      // position 5 gets 12*2/3 = 8 before dp conversion.
      row = position % spanCount
    }
    val isFirstRow = mainIndex == 0
    val isLastRow = if (orientation == 0) {
      mainIndex == (totalRows - 1)
    } else {
      mainIndex == (spanCount - 1)
    }
    // True for a value such as 2.5 and false for 3.0.
    val haveFloats = (spacingPx % 1 != 0f)

    val left = if (isFirstRow && haveFloats) 16 else 0
    if (isLastRow && haveFloats) {
      right = 16
    }
    // Other orientations keep whatever offsets super left in outRect.
    if (orientation == 0) {
      outRect.left = ViewUtils.dpToPx(view.context, left)
      outRect.top = ViewUtils.dpToPx(
        view.context,
        spacing?.top?.times(row)?.div(spanCount) ?: 0,
      )
      outRect.right = ViewUtils.dpToPx(view.context, right ?: 0)
      outRect.bottom = 0
    }
  }
}
