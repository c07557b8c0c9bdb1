package recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * A checkout view that lists its items in a RecyclerView.
 */
interface CheckoutView2 {
    fun getRecyclerView(): RecyclerView
}
