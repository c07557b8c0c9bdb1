/*
 * Spaces items in a two-column category grid. Every item gets spacing_8 on all sides, then one
 * horizontal side of each item switches to spacing_4 depending on whether its adapter position is
 * even or odd.
 */
package `in`.calteria.homepage.fabcategory

import com.calteria.user.R
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class QuickCategoryItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    super.getItemOffsets(outRect, view, parent, state)
    // NO_POSITION is -1, and -1 % 2 is -1 in Kotlin, so such a view takes the else branch.
    val position = parent.getChildAdapterPosition(view)
    outRect.left = itemOffset
    outRect.bottom = itemOffset
    outRect.top = itemOffset
    outRect.right = itemOffset
    // Assumes two columns, as in GRID_COLUMNS: position 4 sits in the left column and gets the
    // left change, while position 5 gets the right change.
    if (position % 2 == 0) {
      outRect.left = leftRightOffset
    }
    else {
      outRect.right = leftRightOffset
    }
  }

  /**
   * Set at construction, before RecyclerView can call getItemOffsets.
   */
  private val itemOffset: Int = context.resources.getDimensionPixelSize(R.dimen.spacing_8)
  private val leftRightOffset: Int = context.resources.getDimensionPixelSize(R.dimen.spacing_4)
}
