/*
 * Shows the order listing in a RecyclerView and keeps a sticky section header in headerContainer
 * in step with scrolling. setData flattens the active and inactive OrdersData into one item list
 * of section headers, loading rows, orders, a tear-off row and a view-more row, hands it to the
 * adapter and shows or hides the empty layout. After each data change and on every scroll event,
 * the code walks back from the first visible row to the nearest section header and inflates the
 * matching sticky header layout. pauseAnimations and resumeAnimations reach only the bound view
 * holders of active orders. init has to run before any other call, because the layoutManager
 * getter casts whatever manager the list holds.
 */
package `in`.calteria.revampedorderlisting.renderer

import com.calteria.user.R
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calteria.utils.UserSession
import com.calteria.utils.setVisibleOrGone
import `in`.calteria.revampedorderlisting.adapter.OrderListingAdapter
import `in`.calteria.revampedorderlisting.model.ActiveOrdersHeaderItem
import `in`.calteria.revampedorderlisting.model.InactiveOrdersHeaderItem
import `in`.calteria.revampedorderlisting.model.LoadingItem
import `in`.calteria.revampedorderlisting.model.OrderItem
import `in`.calteria.revampedorderlisting.model.OrderListingItem
import `in`.calteria.revampedorderlisting.model.OrdersData
import `in`.calteria.revampedorderlisting.model.TearOffItem
import `in`.calteria.revampedorderlisting.model.ViewMoreItem
import `in`.calteria.revampedorderlisting.viewholder.OrderItemVH
import `in`.calteria.util.performance.PerformanceLogger
import `in`.calteria.util.performance.PerformanceLoggerLayoutManager
import kotlin.math.min
import widget.WidgetCallback

class OrderRecyclerViewRendererImpl(
    private val headerContainer: FrameLayout,
    private val recyclerView: RecyclerView,
    private val emptyListLayout: View,
    private val widgetCallback: WidgetCallback,
    private val performanceLogger: PerformanceLogger
) : OrderRecyclerViewRenderer {

    /**
     * Adapter index of the header last passed to setHeaderView; -1 means no sticky header is
     * shown.
     */
    private var previousHeaderPosition = -1

    private val orderListingAdapter: OrderListingAdapter = OrderListingAdapter(
        widgetCallback,
    )

    // read from the list on each use, so it is always the layout manager installed below
    private val layoutManager: LinearLayoutManager
        get() = recyclerView.layoutManager as LinearLayoutManager

    /**
     * showEmptyLayout casts this image's layoutParams to RelativeLayout.LayoutParams, so the image
     * must sit directly inside a RelativeLayout.
     */
    private val emptyListImage: ImageView by lazy {
        emptyListLayout.findViewById<ImageView>(R.id.image_view)
    }

    init {
        recyclerView.run {
            // The layoutManager getter casts this to LinearLayoutManager, so it must remain a
            // LinearLayoutManager subclass.
            layoutManager = PerformanceLoggerLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
            adapter = orderListingAdapter
            previousHeaderPosition = -1
            // Clearing first drops every scroll listener already on the list, so the one added
            // below is the only one afterwards.
            clearOnScrollListeners()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The qualified name is needed because inside run a bare layoutManager
                    // resolves to the RecyclerView's own property, which has no
                    // findFirstVisibleItemPosition. On an empty list this position is -1, and
                    // getHeaderPosition then returns -1, which clears the header.
                    resetHeaderView(this@OrderRecyclerViewRendererImpl.layoutManager.findFirstVisibleItemPosition())
                }
            })
        }
    }

    // group items in active and inactive sections
    private fun arrangeOrderListingItems(
        activeOrders: OrdersData,
        inactiveOrders: OrdersData,
        searchQuery: String?
    ): List<OrderListingItem> {
        // Example: active loaded with 2 orders, inactive loaded with 1 order and a next page
        // identifier other than "-1" gives 7 items: ActiveHeader, Order(separator), Order(no
        // separator), TearOff, InactiveHeader, Order(separator), ViewMore.
        val items = ArrayList<OrderListingItem>()
        // If active orders are loading, a Loading item follows the active section header.
        // Else if there are active orders, each one is added with a bottom divider on all but the last.
        // Else nothing is added for that section.
        if (!activeOrders.isLoaded) {
            items.add(ActiveOrdersHeaderItem.INSTANCE)
            items.add(LoadingItem.INSTANCE)
        } else if (activeOrders.orders.isNotEmpty()) {
            items.add(ActiveOrdersHeaderItem.INSTANCE)
            for (i in activeOrders.orders.indices) {
                items.add(
                    OrderItem(
                        searchQuery,
                        activeOrders.orders[i],
                        showSeparator = i != activeOrders.orders.size - 1
                    )
                )
            }
            // The tear-off appears only when the inactive section will show orders. If inactive
            // orders are still loading, their header follows the last active order directly.
            if (inactiveOrders.isLoaded &&
                inactiveOrders.orders.isNotEmpty()
            ) {
                items.add(TearOffItem.INSTANCE)
            }
        }
        // If inactive orders are loading, a Loading item follows the inactive section header.
        // Else if there are inactive orders, each one is added with a bottom divider,
        // followed by the View more item.
        // Else nothing is added for that section.
        if (!inactiveOrders.isLoaded) {
            items.add(InactiveOrdersHeaderItem.INSTANCE)
            items.add(LoadingItem.INSTANCE)
        } else if (inactiveOrders.orders.isNotEmpty()) {
            items.add(InactiveOrdersHeaderItem.INSTANCE)
            items.addAll(inactiveOrders.orders.map {
                OrderItem(
                    searchQuery,
                    it,
                    showSeparator = true
                )
            })
            // a next page identifier of -1 means there is no further page
            if (UserSession.getInstance().taskNextPageIdentifier != "-1") {
                items.add(ViewMoreItem.INSTANCE)
            }
        }
        return items
    }

    /**
     * Returns the index of the nearest header at or before position, clamped to the last item.
     * With the 7-item example above, position 5 checks index 5 (an order) and then index 4 (the
     * inactive header), so it returns 4. A position of 10 starts at 6, and a negative position
     * skips the loop and returns -1.
     */
    private fun getHeaderPosition(position: Int, items: List<OrderListingItem>): Int {
        if (items.isEmpty()) return -1
        val start: Int = min(position, items.size - 1)
        for (i in start downTo 0) {
            if (items[i] is ActiveOrdersHeaderItem ||
                items[i] is InactiveOrdersHeaderItem
            ) {
                return i
            }
        }
        return -1
    }

    private fun resetHeaderView(firstVisibleIndex: Int) {
        val items = orderListingAdapter.getItems()
        val position = getHeaderPosition(firstVisibleIndex, items)
        setHeaderView(position, items)
    }

    private fun setHeaderView(position: Int, items: List<OrderListingItem>) {
        previousHeaderPosition = position
        // Views are removed before the early return, so a negative position leaves the container
        // empty. A header is re-inflated on every call, including each scroll event.
        headerContainer.removeAllViews()
        if (position < 0) return
        // The when has no else branch, so any non-header item leaves the container empty.
        when (items[position]) {
            is ActiveOrdersHeaderItem -> {
                LayoutInflater.from(headerContainer.context)
                    .inflate(R.layout.reorders_sticky_header, headerContainer)
            }
            is InactiveOrdersHeaderItem -> {
                LayoutInflater.from(headerContainer.context)
                    .inflate(R.layout.previous_orders_sticky_header, headerContainer)
            }
        }
    }

    override fun addLoadingItem() {
        val items = orderListingAdapter.getItems()
        // ViewMoreItem is appended last by arrangeOrderListingItems, so the loading row added
        // below takes its place at the end. With no ViewMoreItem present, indexOf(null) yields -1
        // and that value goes to removeItem.
        val i = items.indexOf(items.firstOrNull { it is ViewMoreItem })
        orderListingAdapter.removeItem(i)
        orderListingAdapter.addItem(LoadingItem.INSTANCE)
    }

    override fun pauseAnimations() {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, and the safe
        // cast skips other holder types, so only visible active order rows are paused.
        orderListingAdapter.getItems().forEachIndexed { index, orderListingItem ->
            if (orderListingItem is OrderItem && orderListingItem.listing.isActive()) {
                (recyclerView.findViewHolderForAdapterPosition(index) as? OrderItemVH)
                    ?.onPause()
            }
        }
    }

    override fun resumeAnimations() {
        orderListingAdapter.getItems().forEachIndexed { index, orderListingItem ->
            if (orderListingItem is OrderItem && orderListingItem.listing.isActive()) {
                (recyclerView.findViewHolderForAdapterPosition(index) as? OrderItemVH)
                    ?.onResume()
            }
        }
    }

    override fun setData(
        activeOrders: OrdersData,
        inactiveOrders: OrdersData,
        searchQuery: String?
    ) {
        // The list counts as empty only when both sections have finished loading with no orders.
        // If neither section has loaded, the empty layout is hidden and the adapter keeps its
        // previous items.
        val isEmptyList = activeOrders.isLoaded && activeOrders.orders.isEmpty() &&
                inactiveOrders.isLoaded && inactiveOrders.orders.isEmpty()
        emptyListLayout.setVisibleOrGone(isEmptyList)
        if (isEmptyList) {
            performanceLogger.stopPageLoadErrorTracing()
            // A non-empty search query selects the search-result illustration instead of the plain
            // empty-orders image.
            showEmptyLayout(!searchQuery.isNullOrEmpty())
            orderListingAdapter.setItems(arrayListOf())
        } else if (activeOrders.isLoaded || inactiveOrders.isLoaded) {
            orderListingAdapter.setItems(
                arrangeOrderListingItems(
                    activeOrders,
                    inactiveOrders,
                    searchQuery
                ).toMutableList()
            )
            // The header is recomputed here because replacing the items does not fire onScrolled.
            resetHeaderView(layoutManager.findFirstVisibleItemPosition())
            performanceLogger.stopPageLoadTracing(recyclerView)
        }
    }

    override fun showEmptyLayout(fromSearch: Boolean) {
        emptyListLayout.visibility = View.VISIBLE
        emptyListImage.visibility = View.VISIBLE
        val resID = if (fromSearch) R.drawable.illustration_empty_search_result else
            R.drawable.ic_order_empty
        emptyListImage.setImageResource(resID)
        // The params object is changed in place: centering vertically applies only to the
        // search-result image.
        val rlParams = emptyListImage.layoutParams as RelativeLayout.LayoutParams
        if (fromSearch) {
            rlParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        } else {
            rlParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        }
    }

    override fun updateItem(taskId: String, advertisingEnabled: Boolean) {
        orderListingAdapter.updateItem(taskId, advertisingEnabled)
    }
}
