/*
 * A vertical divider decoration. Every item gets the standard divider offset except the adapter's
 * last item, which gets no offset, so no divider space follows the final row.
 */
package com.calteria.activities

import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import android.view.View

class LastItemSkippingDivider(
        context: Context,
        private val activity: CheckoutActivity
) : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With 5 items, position 4 gets an empty rect and positions 0 to 3 get the default inset.
        // The adapter must be set, or the non-null assertion throws.
        if (position == parent.adapter!!.itemCount - 1) {
            outRect.setEmpty()
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
