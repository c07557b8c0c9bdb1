/*
 * Draws the order listing screen by splitting each model into a search/toolbar part and a list
 * part. Each part has its own sub-renderer, built lazily from the view supplied by ViewProvider.
 * render drives both parts from an OrderListingModel, and the other overrides forward straight to
 * the matching sub-renderer. If no view is available when a sub-renderer is first needed, the lazy
 * caches null for good and every later call to that part is silently dropped.
 */
package `in`.calteria.revampedorderlisting.renderer

import com.calteria.user.R
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import `in`.calteria.revampedorderlisting.model.OrderListingModel
import `in`.calteria.revampedorderlisting.model.OrdersData
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEvent
import `in`.calteria.store.base.EventDispatcher
import `in`.calteria.store.base.ViewProvider
import `in`.calteria.util.performance.PerformanceLogger
import io.reactivex.disposables.CompositeDisposable
import widget.WidgetCallback

class OrderListingRendererImpl(
  private val viewProvider: ViewProvider,
  private val widgetCallback: WidgetCallback,
  private val eventDispatcher: EventDispatcher<OrderListingEvent>,
  private val disposables: CompositeDisposable,
  private val performanceLogger: PerformanceLogger
) : OrderListingRenderer {

  /**
   * Built on first access from the toolbar and searchView, and receives the shared disposables and
   * event dispatcher.
   */
  private val orderSearchRendererLazy = lazy {
    viewProvider.provideView()?.let {
      OrderSearchRendererImpl(
          it.findViewById(R.id.toolbar),
          it.findViewById(R.id.searchView),
          disposables, eventDispatcher
      )
    }
  }

  /**
   * The header and recycler view are cast to concrete types, so a layout using other view classes
   * there fails with ClassCastException on first access.
   */
  private val orderRecyclerViewRendererLazy = lazy {
    viewProvider.provideView()?.let {
      OrderRecyclerViewRendererImpl(
          it.findViewById<View>(R.id.headerContainer) as FrameLayout,
          it.findViewById<View>(R.id.recyclerView) as RecyclerView,
          it.findViewById(R.id.emptyList),
          widgetCallback, performanceLogger
      )
    }
  }

  /**
   * These getters read the lazy value, so the first call of either triggers the view lookup; null
   * means no view was provided.
   */
  private val orderSearchRenderer: OrderSearchRenderer? get() = orderSearchRendererLazy.value
  private val orderRecyclerViewRenderer: OrderRecyclerViewRenderer? get() = orderRecyclerViewRendererLazy.value

  /**
   * Updates the search state first, then the list data, both from the same model.
   */
  override fun render(model: OrderListingModel) {
    setSearch(model)

    setRecyclerView(model)
  }

  private fun setSearch(orderListingModel: OrderListingModel) {
    // A null or empty searchedText counts as no search, and allInactiveOrdersPagesLoaded is passed
    // on as allOrdersLoaded.
    setSearchViewState(
        hasNoOrders = orderListingModel.hasNoOrders(),
        isSearchEmpty = orderListingModel.searchedText.isNullOrEmpty(),
        enableSearch = orderListingModel.enableSearch(),
        allOrdersLoaded = orderListingModel.allInactiveOrdersPagesLoaded
    )
  }

  private fun setRecyclerView(orderListingModel: OrderListingModel) {
    setData(orderListingModel.activeOrders,
        orderListingModel.inactiveOrders,
        orderListingModel.searchedText)
  }

  /**
   * Reports false when the search renderer could not be built.
   */
  override fun isSearchViewActive() = orderSearchRenderer?.isSearchViewActive() ?: false

  override fun setSearchViewActiveState(toShowSearch: Boolean) {
    orderSearchRenderer?.setSearchViewActiveState(toShowSearch)
  }

  override fun setSearchViewState(
    hasNoOrders: Boolean,
    isSearchEmpty: Boolean,
    enableSearch: Boolean,
    allOrdersLoaded: Boolean
  ) {
    orderSearchRenderer?.setSearchViewState(hasNoOrders, isSearchEmpty, enableSearch,
        allOrdersLoaded)
  }

  override fun setData(
    activeOrders: OrdersData,
    inactiveOrders: OrdersData,
    searchedText: String?
  ) {
    orderRecyclerViewRenderer?.setData(activeOrders, inactiveOrders, searchedText)
  }

  override fun updateItem(taskId: String, isScrolling: Boolean) {
    orderRecyclerViewRenderer?.updateItem(taskId, isScrolling)
  }

  override fun pauseAnimations() {
    orderRecyclerViewRenderer?.pauseAnimations()
  }

  override fun resumeAnimations() {
    orderRecyclerViewRenderer?.resumeAnimations()
  }

  override fun setSearchEnabled(enableSearch: Boolean) {
    orderSearchRenderer?.setSearchEnabled(enableSearch)
  }

  override fun showEmptyLayout(hideInvoice: Boolean) {
    orderRecyclerViewRenderer?.showEmptyLayout(hideInvoice)
  }

  override fun addLoadingItem() {
    orderRecyclerViewRenderer?.addLoadingItem()
  }

}
