package com.calteria.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calteria.user.R

/**
 * Puts spacing_8 between neighbouring items of a vertical list, none before the first. Its
 * scrollListener works the offsets out again once a scroll settles, as items loaded while
 * scrolling shift the positions they were worked out from.
 */
class SpacingItemDecoration2 : RecyclerView.ItemDecoration() {

    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.invalidateItemDecorations()
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == 0) return
        outRect.top = parent.resources.getDimensionPixelSize(R.dimen.spacing_8)
    }
}
