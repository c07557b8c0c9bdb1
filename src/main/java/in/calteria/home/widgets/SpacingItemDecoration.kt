package `in`.calteria.home.widgets

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the given dimension between neighbouring items, never before the first one or after the
 * last. In a grid it goes between columns (split so every column keeps the same width) and between
 * rows; in a list it goes along the list's orientation.
 */
class SpacingItemDecoration(
    context: Context,
    @DimenRes spacingRes: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Read once at construction.
     */
    private val spacing = context.resources.getDimensionPixelSize(spacingRes)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> {
                val spanCount = layoutManager.spanCount
                val lookup = layoutManager.spanSizeLookup
                val spanIndex = lookup.getSpanIndex(position, spanCount)
                val spanSize = lookup.getSpanSize(position)
                val firstInGroup = lookup.getSpanGroupIndex(position, spanCount) == 0
                // e.g. 3 columns and 12 px: the columns get (0, 8), (4, 4) and (8, 0)
                val start = spacing * spanIndex / spanCount
                val end = spacing - spacing * (spanIndex + spanSize) / spanCount
                if (layoutManager.orientation == RecyclerView.VERTICAL) {
                    outRect.left = start
                    outRect.right = end
                    outRect.top = if (firstInGroup) 0 else spacing
                } else {
                    outRect.top = start
                    outRect.bottom = end
                    outRect.left = if (firstInGroup) 0 else spacing
                }
            }
            is LinearLayoutManager -> {
                if (position == 0) return
                if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
                    outRect.left = spacing
                } else {
                    outRect.top = spacing
                }
            }
            else -> if (position > 0) outRect.top = spacing
        }
    }
}
