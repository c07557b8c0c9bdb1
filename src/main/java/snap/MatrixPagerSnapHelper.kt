package snap

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.max

/**
 * Snaps a horizontal grid of [rows] rows a page at a time. A page holds [pageSize] items, filled
 * column by column, and is about [pageWidth] pixels wide. A fling moves one page on or back; a
 * drag settles on the page whose start is nearest. The caller attaches it to recyclerView.
 */
class MatrixPagerSnapHelper(
    private val pageWidth: Int,
    recyclerView: RecyclerView,
    private val rows: Int,
    private val pageSize: Int
) : SnapHelper() {

    /**
     * Whole columns per page; at least one, so a page never has zero width. For example, 2 rows
     * and a page size of 5 give 2 columns.
     */
    private val columnsPerPage: Int
        get() = max(1, pageSize / max(1, rows))

    private fun firstPositionOfPage(page: Int): Int = page * columnsPerPage * max(1, rows)

    private fun currentPage(layoutManager: RecyclerView.LayoutManager): Int {
        val first = (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
            ?: RecyclerView.NO_POSITION
        if (first == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION
        return first / max(1, rows) / columnsPerPage
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = layoutManager.getDecoratedLeft(targetView) - layoutManager.paddingLeft
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val page = currentPage(layoutManager)
        if (page == RecyclerView.NO_POSITION) return null
        val pageStart = layoutManager.findViewByPosition(firstPositionOfPage(page)) ?: return null
        val nextStart = layoutManager.findViewByPosition(firstPositionOfPage(page + 1))
            ?: return pageStart
        // Past half a page the next page is nearer. The page is measured between the two page
        // starts when both are laid out, and taken as pageWidth otherwise.
        val startLeft = layoutManager.getDecoratedLeft(pageStart)
        val measured = layoutManager.getDecoratedLeft(nextStart) - startLeft
        val width = if (measured > 0) measured else pageWidth
        val scrolledIntoPage = layoutManager.paddingLeft - startLeft
        return if (scrolledIntoPage > width / 2) nextStart else pageStart
    }

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        val page = currentPage(layoutManager)
        if (page == RecyclerView.NO_POSITION || layoutManager.itemCount == 0) {
            return RecyclerView.NO_POSITION
        }
        val target = if (velocityX > 0) page + 1 else page
        return firstPositionOfPage(target).coerceIn(0, layoutManager.itemCount - 1)
    }
}
