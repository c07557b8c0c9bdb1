/*
 * RecyclerView decoration that gives every item the same padding on each side, taken from optional
 * dimension resources; pixel sizes are resolved once at construction and reused on each layout
 * pass.
 */
package `in`.calteria.home.widgets

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class ItemOffsetsDecoration(
    val context: Context,
    @DimenRes paddingStartRes: Int? = null,
    @DimenRes paddingTopRes: Int? = null,
    @DimenRes paddingEndRes: Int? = null,
    @DimenRes paddingBottomRes: Int? = null,
) : RecyclerView.ItemDecoration() {
    /**
     * A null resource id means a zero offset on that side.
     */
    private val leftOffset = paddingStartRes?.let { context.resources.getDimensionPixelSize(it) }
        ?: 0
    private val topOffset = paddingTopRes?.let { context.resources.getDimensionPixelSize(it) } ?: 0
    private val rightOffset = paddingEndRes?.let { context.resources.getDimensionPixelSize(it) } ?: 0
    private val bottomOffset =
        paddingBottomRes?.let { context.resources.getDimensionPixelSize(it) } ?: 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // set replaces whatever the base call wrote, so these four values are the final offsets
        // for every child.
        outRect.set(leftOffset, topOffset, rightOffset, bottomOffset)
    }
}
