/*
 * Shows a store header, an optional error banner and a horizontal grid of product items with
 * several rows, and reports analytics for what the user sees. bind() passes the header data on,
 * applies the error text, tags each item and hands the list to submitItems, which sets up the grid
 * and indexes the items for impression tracking. After ON_RESUME, scroll events post the
 * completely visible range to trackingBus. Its onSuccess callback collects SkuViewed entries into
 * pendingImpressions and sends them in batches; ON_PAUSE drops the subscriptions and flushes what
 * is left. bind must run before attach, resume or scrolling, because info and callback are
 * lateinit.
 */
package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.getCompletelyVisibleRange
import com.calteria.utils.getVisibleRange
import com.calteria.utils.observeHorizontalSwipe
import com.calteria.utils.observeScrollEvents
import json.adapters.WidgetModel
import analytics.SkuViewed
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.RVTrackingBus
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNull
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.HeaderWithProductGridRowXWidget
import `in`.calteria.home.http.TextDetails
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.homepage.coroutineScopes.IOLifeCycleScope
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import kotlinx.coroutines.launch
import app.feedback.action.ScreenAction
import widget.AnalyticsLogger
import widget.TrackingEvent
import widget.WidgetCallback
import app.ui.binding.HeaderWithStoreGridRowXWidgetBinding
import io.reactivex.Observable
import app.home.ErrorWidget
import logging.AppLogger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.WidgetViewHolderFactory
import sku.StoreContentInfo
import app.sku.VariantType

class HeaderWithStoreGridRowXWidgetLayout
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver, StoreContentInfo {
  // Set in onFinishInflate; reading binding before then throws through the !! in the getter.
  private var _binding: HeaderWithStoreGridRowXWidgetBinding? = null
  val binding: HeaderWithStoreGridRowXWidgetBinding
    get() = _binding!!
  // Assigned only by bind; logWidgetViewed, sendSkuImpressions and the delegate's logging read it
  // without checking.
  private lateinit var info: ErrorWidget
  private var widgetRank = 0
  // Highest completely visible position already reported as a scroll event; it only grows and bind
  // does not reset it.
  private var lastVisibleIndex = 0
  private lateinit var callback: WidgetCallback

  private val disposables: CompositeDisposable = CompositeDisposable()
  private val schedulers = DefaultSchedulersProvider
  // Registered as a lifecycle observer in bind and used on pause to flush the remaining
  // impressions.
  private val ioScope: IOLifeCycleScope = IOLifeCycleScope()

  // The list last given to the adapter, kept so an unchanged list can be skipped.
  private lateinit var currentList: List<ProductItem>
  // The delegate points back to this layout, so item views reach the real callback only once bind
  // has set it.
  private val adapter = GridRowAdapter(WidgetViewHolderFactory(), WidgetCallbackDelegate(this))

  // A null details hides the banner; otherwise its text is shown, with fixed fallback colors
  // passed to parseColorSafe for the text and the background.
  private fun setErrorMessage(details: TextDetails?) {
    if (details.isNull()) {
      binding.widgetSection.root.setVisibility(View.GONE)
      return
    }
    binding.widgetSection.root.setVisibility(View.VISIBLE)
    with(binding.widgetSection.textView) {
      text = details!!.text
      setTextColor(details.textColor.parseColorSafe("#E24C4B"))
      setBackgroundColor(details.bgColor.parseColorSafe("#FFF8F8"))
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Bound here, after the child views exist, so that binding can resolve them.
    _binding = HeaderWithStoreGridRowXWidgetBinding.bind(this)
  }

  fun bind(
    data: ErrorWidget,
    widgetCallback: WidgetCallback,
    rank: Int,
    viewPool: RecyclerView.RecycledViewPool?
  ) {
    this.callback = widgetCallback
    this.info = data
    this.widgetRank = rank
    widgetCallback.lifeCycle?.addObserver(this)
    widgetCallback.lifeCycle?.addObserver(ioScope)
    binding.storeInfo.view.updateData(
      data.title(), data.actionButton(),
      data.headerData(),
      widgetCallback,
      data.eventMeta(),
      rank,
      data.subtag(), data.tag(), this
    )
    setErrorMessage(data.errorText())
    val widgetModel = data
    val productListViewTypes = widgetModel.items()
    // The grid is shown only when the model has an item list.
    binding.recyclerView.setVisibility(productListViewTypes.isNotNull())
    // apply changes each item in place and map returns the same objects, tagged with the widget
    // flags and the rank as a string (rank 3 gives "3"). When items is null, nothing is submitted
    // and the old list stays.
    productListViewTypes?.map {
      it.apply {
        invisibleDiscountOptions = data.containsDiscountItems()
        invisibleVariant = data.containsVariant()
        invisibleItemImage = data.containsItemImage()
        currentWidgetName = data.title()
        currentWidgetType = "STORE_HEADER_GRID_ROW_X"
        storePosition = rank.toString()
      }
    }?.submitItems(data.numberOfRows(), viewPool)

    // This forces a full rebind even when submitItems skipped a list with equal content; the flag
    // is cleared only when the model is a HeaderWithProductGridRowXWidget.
    if (data.refreshProductItems()) {
      adapter.notifyDataSetChanged()
      (data as? HeaderWithProductGridRowXWidget)?.refreshProductItems = false
    }
    grayOutAndDisableViewGroup(data.enabled().not())
  }

  private fun List<ProductItem>.submitItems(
    numberOfRows: Int,
    viewPool: RecyclerView.RecycledViewPool?
  ) {
    // Returns early when the list deep-equals the current one, so the layout manager and the
    // impression index are left as they are.
    if (::currentList.isInitialized && currentList.deepEqualTo(this)) {
      AppLogger.i("Items are same in grid row, not updating.")
      return
    }
    this@HeaderWithStoreGridRowXWidgetLayout.currentList = this
    with(binding.recyclerView) {
      // The layout is a horizontal grid with numberOfRows spans, and the prefetch count scales
      // with it: 2 rows prefetch 8 items. A new manager is made each time the list changes.
      val manager: LinearLayoutManager =
        GridLayoutManager(context, numberOfRows, LinearLayoutManager.HORIZONTAL, false)
      manager.initialPrefetchItemCount = numberOfRows * 4
      layoutManager = manager
      // The shared adapter is attached once and reused on later submissions.
      if (adapter == null)
        adapter = this@HeaderWithStoreGridRowXWidgetLayout.adapter
      // Only with a shared pool does it turn on recycleChildrenOnDetach, so detached children go
      // back to that pool.
      viewPool?.let {
        (layoutManager as GridLayoutManager).recycleChildrenOnDetach = true
        setRecycledViewPool(it)
      }
    }
    // The list is indexed before setData, so tracking positions match adapter positions.
    indexItems(currentList)
    adapter.setData(currentList)
  }

  // Forwards WidgetCallback and AnalyticsLogger calls from grid items to the layout's bound
  // callback. Before bind, clicks and logging are dropped and pageName is "UNKNOWN_PAGE", while
  // lifeCycle, observable and globalAnalyticsAttributes throw.
  class WidgetCallbackDelegate(private val layout: HeaderWithStoreGridRowXWidgetLayout) : WidgetCallback,
    AnalyticsLogger {

    override val pageName: String get() {
      return if (layout::callback.isInitialized) {
        layout.callback.pageName
      } else "UNKNOWN_PAGE"
    }

    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
      if (!layout::callback.isInitialized) return
      layout.callback.onClick(action, resetAction)
    }

    override fun onItemClicked(action: HomeScreenAction) {
      if (!layout::callback.isInitialized) return
      layout.callback.onItemClicked(action)
    }

    override val lifeCycle: Lifecycle? get() {
      if (!layout::callback.isInitialized)
        throw RuntimeException(" callback isn't initialized yet")
      return layout.callback.lifeCycle
    }

    override fun observable(model: WidgetModel): Observable<TrackingEvent> {
      if (!layout::callback.isInitialized)
        throw RuntimeException(" callback isn't initialized yet")
      return layout.callback.observable(model)
    }

    /**
     * Copies the map and adds widget fields for three events: SKU viewed gets widget_header and
     * widget_rank, while the other two get widget_name and widget_position. A null data stays null
     * and is passed on without eventMeta.
     */
    override fun logAnalytics(eventName: String, data: Map<String, String?>?) {
      if (!layout::callback.isInitialized) return

      var innerData = data?.toMutableMap()

      if (eventName == AnalyticsEvent.DM_SKU_VIEWED.value) {
        innerData?.put("widget_type", layout.info.widgetName())
        innerData?.put("widget_header", layout.info.title())
        innerData?.put("widget_rank", layout.widgetRank.toString())
      }

      if (eventName == AnalyticsEvent.SP_ITEM_DROP_DOWN_CLICKED.value) {
        innerData?.put("widget_type", layout.info.widgetName())
        innerData?.put("widget_name", layout.info.title())
        innerData?.put("widget_position", layout.widgetRank.toString())
      }

      if (eventName == AnalyticsEvent.ITEM_ADD_CLICKED.value) {
        innerData?.put("widget_type", layout.info.widgetName())
        innerData?.put("widget_name", layout.info.title())
        innerData?.put("widget_position", layout.widgetRank.toString())
      }

      layout.callback.logAnalytics(
        eventName,
        innerData?.addValueNullable(layout.info.eventMeta())
      )
    }

    override val globalAnalyticsAttributes: Map<String, String>? get() {
      if (!layout::callback.isInitialized)
        throw RuntimeException(" callback isn't initialized yet")

      return layout.callback.globalAnalyticsAttributes
    }
  }

  private var currentIndex = 0
  // itemsBySkuId maps a SKU id to its SkuViewed, and skuIds keeps the ids in adapter order. With
  // duplicate ids, both positions resolve to the entry of the later item.
  private val itemsBySkuId = linkedMapOf<String, SkuViewed>()
  private val skuIds = arrayListOf<String>()
  // A linked set, so the same SkuViewed object is queued once and the order of first sight is
  // kept.
  private val pendingImpressions = linkedSetOf<SkuViewed>()

  // Clamps the visible range to the data: -1..-1 becomes 0..0, and 2..7 with 5 items becomes 2..4.
  // With no items, last becomes -1 and the loop does not run.
  private val trackingBus = RVTrackingBus(
    onSuccess = { range ->
      val first = range.firstCompletelyVisible.let { if (it >= 0) it else 0 }
      var last = range.lastCompletelyVisible.let { if (it >= 0) it else 0 }
      if (last >= adapter.dataSetSize)
        last = adapter.dataSetSize - 1
      for (i in first..last) {
        // Indexing skuIds assumes it is as long as the adapter's data set, which indexItems and
        // setData keep in step.
        itemsBySkuId[skuIds[i]]?.let { pendingImpressions.add(it) }
      }

      // fire the items...if threshold met
      sendSkuImpressions(false)
    },
    onError = { it.printStackTrace() }
  )

  // Rebuilds the impression index from scratch and resets the batch offset, giving each SkuViewed
  // its list position as a string.
  fun indexItems(data: List<ProductItem>) {
    currentIndex = 0
    pendingImpressions.clear()
    itemsBySkuId.clear()
    skuIds.clear()
    data.forEachIndexed { index, item ->
      val itemData = AnalyticsUtils.createItemData(item, index.toString())
      itemsBySkuId.put(item.skuId, itemData)
      skuIds.add(item.skuId)
    }
  }

  // Position of the last completely visible grid item, or 0 when the range is unavailable.
  override val viewedItems: Int
    get() {
      return binding.recyclerView?.getVisibleRange()?.lastCompletelyVisible ?: 0
    }

  // Runs on each attach to the window; it reads info and callback, so attaching before bind
  // throws.
  private fun logWidgetViewed() {
    val data =
      mapOf(
        "number_of_sku" to adapter.itemCount.toString(),
        "widget_header" to info.title(),
        "widget_rank" to widgetRank.toString(),
      ).addValueNullable(info.eventMeta())
    AnalyticsEvent.DM_BRAND_WIDGET_VIEWED.value?.let {
      callback.logAnalytics(it, data)
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    logWidgetViewed()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {
    // Scroll subscriptions are dropped first so no new ranges arrive while the final flush runs.
    disposables.clear()
    // Fire any remaining ones
    ioScope.launch { sendSkuImpressions() }
    trackingBus.unsubscribe()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    // resume tracking
    trackingBus.subscribe()
    // Subscriptions are re-created on every resume, after pause cleared them.
    subscribeScrollEvents()
  }

  // Synchronized because it is called from the tracking bus callback and from the ioScope launch,
  // and both touch pendingImpressions and currentIndex.
  @Synchronized
  fun sendSkuImpressions(forceSend: Boolean = true) {
    val utils = AnalyticsUtils
    // Returns when AnalyticsUtils.isWithinLimit reports so for the pending count, the offset and
    // the force flag; tracking calls pass false and pause passes true.
    if (utils.isWithinLimit(pendingImpressions.size, currentIndex, forceSend))
      return
    // BRAND widgets send nothing here and their offset never advances.
    if (info.widgetName() != VariantType.BRAND.value && pendingImpressions.isNotEmpty()) {
      val data = mapOf(
        "page_type" to "global_search",
        "page_type_name" to info.title(),
        "widget_name" to info.title(),
        "widget_type_key" to "STORE_HEADER_GRID_ROW_X",
        "store_dzid" to info.headerData().dzid,
        "horizontal_scroll" to info.isHorizontalOrientation,
        "widget_rank" to widgetRank.toString()
      ).addValueNullable(callback.globalAnalyticsAttributes)
      utils.sendItemsInBatches(
        currentIndex,
        pendingImpressions,
        data,
        info.eventMeta(),
        forceSend
      )
      // The offset moves by pickOffset, so later calls go on from the batches already sent.
      currentIndex = utils.pickOffset(pendingImpressions.size, currentIndex, forceSend)
    }
  }

  private fun logSwipeAnalytics() {
    AnalyticsEvent.DM_BRAND_SWIPE.value?.let {
      callback.logAnalytics(it, info.eventMeta())
    }
  }

  fun subscribeScrollEvents() {
    // Scroll events feed impressions and scroll analytics, and swipe events feed swipe analytics.
    disposables.add(observeRecyclerScroll(scrollEvents))
    disposables.add(
      binding.recyclerView.observeHorizontalSwipe()
        .observeOn(schedulers.io)
        .subscribe { data ->
          when (data) {
            // Only the swipe value 1 logs a swipe; every other value is ignored.
            1 -> logSwipeAnalytics()
          }
        }
    )
  }

  private fun observeRecyclerScroll(
    recyclerViewEvents: Observable<Int>
  ): Disposable {
    return recyclerViewEvents.subscribeOn(schedulers.io)
      .doOnSubscribe {
        // Posts the range once on subscription, so items visible before any scroll are counted.
        trackingBus.postFocusEvent(binding.recyclerView.getCompletelyVisibleRange())
      }
      .subscribe { data ->
        with(binding.recyclerView) {
          when (data) {
            1 -> {
              // The count is sent as text and falls back to an empty string when no adapter is
              // set.
              val totalNoOfWidget = adapter?.itemCount?.toString() ?: ""
              val totalNoOfWidgetViewed = getCompletelyVisibleRange().lastCompletelyVisible
              // Logs only on reaching farther right than before: after 3 comes 5, which logs,
              // while going back to 4 does not.
              if (totalNoOfWidgetViewed > lastVisibleIndex) {
                callback.logAnalytics(
                  AnalyticsEvent.PAGE_SCROLL_EVENT.value,
                  mapOf(
                    "total_no_of_widget" to totalNoOfWidget,
                    "total_no_of_widget_viewed" to totalNoOfWidgetViewed.toString(),
                    "widget_rank" to widgetRank.toString(),
                    "scroll_direction" to "left_to_right",
                    "widget_name" to info.viewTypeForBaseAdapter
                  )
                    .addValueNullable(info.eventMeta())
                )
                lastVisibleIndex = totalNoOfWidgetViewed
              }
            }
            else -> Unit
          }
          // Every scroll event posts the range for impression tracking, whatever its value.
          trackingBus.postFocusEvent(getCompletelyVisibleRange())
        }
      }
  }

  // Each read builds a new scroll observable from the current RecyclerView.
  private val scrollEvents
    get() = binding.recyclerView.observeScrollEvents()

  // Both overrides only call BaseHomeAdapter; the delegate passed in gives item views the widget's
  // callback.
  class GridRowAdapter(
    viewHolderFactory: WidgetViewHolderFactory,
    delegate: WidgetCallbackDelegate
  ) : BaseHomeAdapter(delegate, viewHolderFactory = viewHolderFactory) {
    override fun onBindViewHolder(holder: BaseWidgetViewHolder, position: Int) {
      super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWidgetViewHolder {
      return super.onCreateViewHolder(parent, viewType)
    }
  }

  companion object
}
