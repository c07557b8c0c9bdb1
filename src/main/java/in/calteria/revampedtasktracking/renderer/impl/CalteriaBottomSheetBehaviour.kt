package `in`.calteria.revampedtasktracking.renderer.impl

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The bottom sheet behaviour of order tracking: the material one, which also tells the slide offset
 * at which the sheet rests half expanded, so the map above can follow the sheet.
 */
class CalteriaBottomSheetBehaviour<V : View>(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<V>(context, attrs) {

    private var sheet: V? = null

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        sheet = child
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    /**
     * Slide offset of the half expanded state: 0 is collapsed, 1 fully expanded. Before the first
     * layout the sheet has no height to measure against, and this is 0.
     */
    val halfExpandedSlideOffset: Float
        get() {
            val parentHeight = (sheet?.parent as? View)?.height ?: return 0f
            val collapsedOffset = maxOf(parentHeight - peekHeight, expandedOffset)
            val halfExpandedOffset = (parentHeight * (1 - halfExpandedRatio)).toInt()
            val range = collapsedOffset - expandedOffset
            return if (range <= 0) 0f else (collapsedOffset - halfExpandedOffset).toFloat() / range
        }

    /**
     * Callback for the sheet's state changes and slides.
     */
    abstract class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback()

    companion object {
        /**
         * The behaviour of a sheet laid out in a CoordinatorLayout with this behaviour; any other
         * view throws IllegalArgumentException.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): CalteriaBottomSheetBehaviour<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            return params.behavior as? CalteriaBottomSheetBehaviour<V>
                ?: throw IllegalArgumentException("The view is not associated with CalteriaBottomSheetBehaviour")
        }
    }
}
