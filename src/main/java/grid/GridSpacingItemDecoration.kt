package grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val reverse: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        fun calculateSpacingBasedOnPosition(position: Int, start: Int) {
            if (reverse) {
                // Spacing on the outer edges too: top only for the first row, bottom for every row
                outRect.left = spacing - (spacing * start) / spanCount
                // Reverse mode splits spacing so each column's left plus right equals spacing plus
                // spacing / spanCount.
                outRect.right = (spacing * (start + 1)) / spanCount
                // Only items in the first row get top spacing; every item gets bottom spacing.
                if (position < spanCount) {
                    outRect.top = spacing
                }
                outRect.bottom = spacing
            } else {
                // Spacing only between items: top for every row after the first
                outRect.left = (spacing * start) / spanCount
                outRect.right = spacing - (spacing * (start + 1)) / spanCount
                // First-row items get no top offset, so spacing sits only between rows.
                if (position >= spanCount) {
                    outRect.top = spacing
                }
            }
        }

        val position = parent.getChildAdapterPosition(view)
        // Column index within the row, e.g. spanCount 3, spacing 12, position 4 gives start 1:
        // left 4, right 4.
        val start = position % spanCount
        calculateSpacingBasedOnPosition(position, start)
    }
}
