/*
 * Sets up a vertical divider for store list rows and decides which rows reserve space for it: the
 * last adapter row returns early with no offset, and so does row 0 when a discount option is
 * present; every other row takes the parent class's offset.
 */
package `in`.calteria.store.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat
import com.calteria.user.R

class StoreItemDecoration(context: Context, private val hasDiscountOption: Boolean) :
    DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {

    init {
        val divider = ContextCompat.getDrawable(context, R.drawable.store_item_divider)
        // If the drawable cannot be loaded, the decoration keeps the theme's default list divider.
        if (divider != null) setDrawable(divider)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With no adapter, isLast is false; with an empty adapter, itemCount - 1 is -1, which
        // equals NO_POSITION for a detached view, so that view counts as last.
        val isLast = (parent.adapter != null && parent.adapter!!.itemCount - 1 == parent.getChildAdapterPosition(view))
        val isFirst = (parent.getChildAdapterPosition(view) == 0)
        // With a discount option, the view at adapter position 0 gets no divider offset, so outRect
        // keeps whatever it held on entry.
        if (isFirst && hasDiscountOption) {
            return
        }

        if (isLast) return
        super.getItemOffsets(outRect, view, parent, state)
    }
}
