package `in`.calteria.home.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [bottomSpacePx] pixels below the last item of a vertical list, so the end of the list can
 * scroll clear of a view laid over the bottom of the screen. Other items get no offset.
 */
class LastItemDecoration(private val bottomSpacePx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position == state.itemCount - 1) {
            outRect.bottom = bottomSpacePx
        }
    }
}
