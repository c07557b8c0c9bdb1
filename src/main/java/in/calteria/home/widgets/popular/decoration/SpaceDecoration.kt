/*
 * Adds a fixed gap after each RecyclerView item, below it when vertical and to its right
 * otherwise, and gives the last item no gap.
 */
package `in`.calteria.home.widgets.popular.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpaceDecoration(
  private val space: Int,
  private val vertical: Boolean = false
) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    // No trailing space after the last item
    val isLast = parent.adapter?.itemCount?.minus(1) == parent.getChildAdapterPosition(view)
    if (vertical) {
      outRect.bottom = if (isLast) 0 else space
    } else {
      outRect.right = if (isLast) 0 else space
    }
  }
}
