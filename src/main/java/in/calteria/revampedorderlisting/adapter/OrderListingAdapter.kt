/*
 * Feeds a RecyclerView from a mutable list of order listing rows, starting with placeholder
 * headers and loading rows until setItems supplies real data. The factory maps each row to a view
 * type, which is also used as the layout resource to inflate. Only OrderItemVH holders receive
 * data when bound. updateItem patches one order's payment status in place and refreshes just that
 * row.
 */
package `in`.calteria.revampedorderlisting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.calteria.revampedorderlisting.model.ActiveOrdersHeaderItem
import `in`.calteria.revampedorderlisting.model.InactiveOrdersHeaderItem
import `in`.calteria.revampedorderlisting.model.LoadingItem
import `in`.calteria.revampedorderlisting.model.OrderItem
import `in`.calteria.revampedorderlisting.model.OrderListingItem
import `in`.calteria.revampedorderlisting.viewholder.OrderItemVH
import `in`.calteria.revampedorderlisting.viewholder.OrderListingViewHolder
import `in`.calteria.revampedorderlisting.viewholder.OrderListingViewHolderFactory
import widget.WidgetCallback

class OrderListingAdapter(widgetCallback: WidgetCallback) :
    RecyclerView.Adapter<OrderListingViewHolder>() {
    private val viewHolderFactory = OrderListingViewHolderFactory(widgetCallback)
    /**
     * Starts with five placeholder rows: active header, one loading row, inactive header, then two
     * loading rows.
     */
    private var items: MutableList<OrderListingItem> = getLoadingItems()

    private fun getLoadingItems(): MutableList<OrderListingItem> = ArrayList<OrderListingItem>().apply {
        add(ActiveOrdersHeaderItem.INSTANCE)
        add(LoadingItem.INSTANCE)
        add(InactiveOrdersHeaderItem.INSTANCE)
        add(LoadingItem.INSTANCE)
        add(LoadingItem.INSTANCE)
    }

    fun addItem(item: OrderListingItem) {
        items.add(item)
        // itemCount is read after the add, so it points at the new last row; with 5 rows the
        // insert is reported at index 5.
        notifyItemInserted(itemCount - 1)
    }

    fun removeItem(position: Int) {
        // An out-of-range position makes removeAt throw before any notification is sent.
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setItems(items: MutableList<OrderListingItem>) {
        // The list is kept as given, so later edits by the caller reach the adapter without any
        // notify call.
        this.items = items
        notifyDataSetChanged()
    }

    fun updateItem(taskId: String, isPending: Boolean) {
        val itemIndex: IndexedValue<OrderListingItem>? =
            items.withIndex().find { (it.value as? OrderItem)?.listing?.taskId == taskId }
        itemIndex?.let { index ->
            val orderItem = index.value as OrderItem
            orderItem.listing.paymentStatus = if (isPending) "PENDING" else "PAID"
            orderItem.listing.updateLoaderStatus(false)
            // The item is passed as a payload, but only the two-argument onBindViewHolder is
            // overridden, so the row is fully rebound.
            notifyItemChanged(index.index, orderItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderListingViewHolder {
        // The view type doubles as the layout resource that gets inflated.
        return viewHolderFactory.create(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false),
            viewType
        )
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = viewHolderFactory.type(items[position])

    override fun onBindViewHolder(holder: OrderListingViewHolder, position: Int) {
        // Header and loading holders bind nothing here.
        when (holder) {
            is OrderItemVH -> holder.bind(items[position] as OrderItem)
        }
    }

    /**
     * Returns the live backing list typed as read-only, not a copy.
     */
    fun getItems(): List<OrderListingItem> = items
}
