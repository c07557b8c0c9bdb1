/*
 * Shows a titled, horizontally scrolling grid of product tiles on a store page and reports which
 * products the user sees and touches. bind stores the widget data, rank and callback, registers
 * this view for lifecycle events, and then either shows a shimmer and asks the callback to
 * lazy-load, or binds the title, background, grid and view-all button. setupGridRecyclerView
 * indexes the items into sku id lists and maps, which the tracking bus later uses to turn visible
 * adapter positions into SkuViewed impressions. Scroll and swipe subscriptions are made on resume
 * and cleared on pause, when pending impressions are flushed. GridRowXAdapter measures bound tiles
 * and reports the tallest height so the row can size itself.
 */
package `in`.core.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.SkuViewed
import app.feedback.action.ScreenAction
import app.home.ProductListWidget
import app.images.ImageLoadRequest
import app.sku.VariantType
import app.ui.binding.StoreGridRowXWidgetBinding
import com.calteria.pojo.sku.ProductItem
import com.calteria.user.R
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.ViewUtils
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.getCompletelyVisibleRange
import com.calteria.utils.observeHorizontalSwipe
import com.calteria.utils.observeScrollEvents
import `in`.core.LazyLoadAction
import `in`.core.model.ProductGridRowXWidget
import `in`.core.view.sku.grid.SkuGridViewV2
import `in`.calteria.analytics.AdapterTypeEnum
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.RVTrackingBus
import `in`.calteria.analytics.VisibleRange
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.getWidthPercentage
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.removeOldAndAddItemDecoration
import `in`.calteria.extensions.setAspectRatio
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.setWidthPercentage
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.StoreCategoryPageAction
import `in`.calteria.home.http.BackgroundStruct
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.ListSkuWidget
import `in`.calteria.home.http.WrapperForProductItem
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.homepage.coroutineScopes.IOLifeCycleScope
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.store.data.ActionButton
import json.adapters.WidgetModel
import kotlin.math.floor
import logging.AppLogger as Logger
import io.reactivex.Observable
import logging.AppLogger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.WidgetViewHolderFactory
import widget.AnalyticsLogger
import widget.TrackingEvent
import widget.WidgetCallback

class StoreGridRowXWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), LifecycleObserver {

  companion object;

  /**
   * Set in onFinishInflate; the binding getter throws until then, so the view must be inflated
   * from XML before bind or any lifecycle callback touches it.
   */
  private var _binding: StoreGridRowXWidgetBinding? = null
  val binding: StoreGridRowXWidgetBinding
    get() = _binding!!
  /**
   * info and callback are set in bind, and reading them before that throws; AnalyticsDelegate
   * checks callback first for that reason.
   */
  private lateinit var info: ProductListWidget
  private var widgetType: VariantType? = null
  private lateinit var callback: WidgetCallback
  /**
   * Holds distinct category image urls, so its size is the number of distinct brands reported in
   * the loaded event.
   */
  private val brandImageUrls: MutableSet<String> = mutableSetOf()
  private val disposables = CompositeDisposable()
  private val analyticsDelegate = AnalyticsDelegate()
  private val schedulers = DefaultSchedulersProvider
  /**
   * Built on first access from the bound ProductGridRowXWidget, so bind must have run first; ratio
   * and column count are fixed from then on, even if a later bind brings other values.
   */
  private val gridRowXAdapter: GridRowXAdapter by lazy {
    val ratio = (info as ProductGridRowXWidget).aspectRatio
    val columns = (info as ProductGridRowXWidget).noOfItems
    GridRowXAdapter(ratio, columns, analyticsDelegate, this::calculateViewHeight)
  }
  private val ioLifecycleScope = IOLifeCycleScope()
  /**
   * The last item list given to the grid, compared on the next bind to skip identical data and
   * counted in page scroll events.
   */
  private lateinit var currentList: List<HomeScreenWidget>
  /**
   * Offset into visibleItems of impressions already sent; indexWidgets resets it to 0 for new
   * data.
   */
  private var impressionCount = 0
  private var widgetRank = 0

  var pages = 0

  /**
   * Highest completely visible position already reported in a page scroll event; lastLoadedIndex
   * plays the same part for page_load batches.
   */
  private var lastVisibleIndex = 0
  private var lastLoadedIndex = 0

  /**
   * Chooses how the tracking bus maps positions: SINGLES looks up skuIds, BUFFERED looks up
   * packedProductsByIndex.
   */
  private var adapterType: AdapterTypeEnum = AdapterTypeEnum.SINGLES
  private val skuIds: MutableList<String> = mutableListOf()
  private val skuItemsById: MutableMap<String, SkuViewed> = mutableMapOf()
  private val packedProductsByIndex: MutableMap<Int, List<SkuViewed>> = mutableMapOf()
  /**
   * A LinkedHashSet keeps first-seen order and drops an item already present, so scrolling back
   * over a tile adds no second impression.
   */
  private val visibleItems = LinkedHashSet<SkuViewed>()

  val ids: ArrayList<String> = ArrayList()
  private var paginationInProgress = false
  private var gridAspectRatio: Float = 0f


  /**
   * Rebuilds the set from scratch on each new list, skipping items whose category image url is
   * null.
   */
  private fun getBrands() {
    brandImageUrls.clear()

    info.items()?.forEach { item ->
      if (item.categoryImageUrl != null) {
        brandImageUrls.add(item.categoryImageUrl!!)
      }
    }
  }

  /**
   * Only null hides the title; an empty string still shows an empty, visible text view.
   */
  private fun setTitle(title: String?) {
    if (title != null) {
      binding.titleText.visibility = View.VISIBLE
      binding.titleText.text = title
    } else {
      binding.titleText.visibility = View.GONE
    }
  }

  private fun setSubTitle(subtitle: String?) {
    binding.subtitleText.showWhenDataIsAvailable(subtitle)
  }

  /**
   * Applies the colour first, passing white as the fallback, then replaces it with the loaded
   * bitmap if an image url is given; a null background leaves whatever a previous bind set.
   */
  private fun setbgColor(background: BackgroundStruct?) {
    if (background != null) {
      binding.recyclerView.setBackgroundColor(parseColorSafe(background.color, "#FFFFFF"))
      if(background.imageUrl.isNotNullAndNotEmpty()){
        ImageLoadRequest.ImageRequestBuilder(binding.recyclerView, background.imageUrl).setCallback { bitmap: Bitmap ->
          binding.recyclerView.background =
            BitmapDrawable(binding.recyclerView.context.resources, bitmap)
        }.loadWithState()
      }
    }
  }

  /**
   * Called from onResume after the previous subscriptions were cleared on pause, so each resume
   * adds one scroll and one swipe subscription. Swipe state 1 logs the swipe event; every other
   * state is ignored.
   */
  fun observeScrollEvents() {
    disposables.add(observeRecyclerView(getScrollEvents()))
    val scrollEvents =
      binding.recyclerView.observeHorizontalSwipe().observeOn(schedulers.io)
    disposables.add(scrollEvents.subscribe { swipeState ->

      when (swipeState) {
        1 -> {
          logSwipeEvent()
        }
      }
    })
  }

  /**
   * Height is rows times the tallest tile plus six_dp pixels; with 2 rows and a 300 px tile that
   * is 600 px plus six_dp. The relayout is posted because this runs from a posted block while
   * items are being bound.
   */
  private fun calculateViewHeight(maxHeight: Int) {
    val params = binding.recyclerView.layoutParams
    val rvHeight =
      info.numberOfRows() * maxHeight + context.resources.getDimensionPixelSize(R.dimen.six_dp)
    params.height = rvHeight
    binding.recyclerView.layoutParams = params

    binding.recyclerView.post {
      binding.recyclerView.requestLayout()
    }
  }

  private fun setContentVisibility(visible: Boolean) {
    binding.titleText.setVisibility(visible)
    binding.subtitleText.setVisibility(visible)
    binding.priceText.setVisibility(visible)
    binding.recyclerView.setVisibility(visible)
  }

  /**
   * Returns variant ids for the positions not yet reported, from after lastVisibleIndex through
   * lastCompletelyVisible; with 3 and 7 that is positions 4 to 7. A previous index of 0 starts at
   * 0 so the first tile is included, positions past skuIds are skipped, and the list is empty when
   * nothing new is visible.
   */
  private fun getSkuTitlesInRange(lastCompletelyVisible: Int, lastVisibleIndex: Int): List<String> {
    val skuIds = mutableListOf<String>()
    if (lastCompletelyVisible <= lastVisibleIndex) return skuIds

    val startIdx = if (lastVisibleIndex == 0) {
      0
    } else {
      lastVisibleIndex + 1
    }

    for (i in startIdx..lastCompletelyVisible) {
      if (i < this.skuIds.size) {
        skuItemsById[this.skuIds[i]]?.variantId?.let { skuIds.add(it) }
      }
    }
    return skuIds
  }

  /**
   * Only TOD and REPEAT widgets have events; firstTime wins over firstSwipe, and every other case
   * returns null so nothing is logged.
   */
  private fun getAnalyticsEventName(firstTime: Boolean, firstSwipe: Boolean): String? {
    if (firstTime) {
      when (widgetType) {
        VariantType.TOD -> return AnalyticsEvent.DM_TOD_WIDGET_VIEWED.value
        VariantType.REPEAT -> return AnalyticsEvent.DM_REPEAT_WIDGET_VIEWED.value
        else -> {}
      }
    } else if (firstSwipe) {
      when (widgetType) {
        VariantType.TOD -> return AnalyticsEvent.DM_TOD_SWIPE.value
        VariantType.REPEAT -> return AnalyticsEvent.DM_REPEAT_SWIPE.value
        else -> {}
      }
    }
    return null
  }

  /**
   * Synchronized on this view because the tracking bus adds to visibleItems under the same lock.
   * Batches start at impressionCount, and the offset is then advanced by pickOffset; onPause calls
   * it with sendAll true to flush what remains.
   */
  @Synchronized private fun trackWidgetImpression(sendAll: Boolean = true) {
    val helper = AnalyticsUtils
    if (helper.isWithinLimit(visibleItems.size, impressionCount, sendAll)) {
      return
    }
    // globalAnalyticsAttributes throws if callback is not set, so this relies on bind having run.
    val commonAttrs = mapOf(
      "page_type_name" to "store",
      "widget_name" to info.eventMeta()?.get("widget_title"),
      "widget_type_key" to "GRID_ROW_X",
      "widget_rank" to widgetRank.toString(),
      "horizontal_scroll" to info.isHorizontalOrientation()
    ).addValueNullable(analyticsDelegate.globalAnalyticsAttributes)
    helper.sendItemsInBatches(impressionCount, visibleItems, commonAttrs, info.eventMeta(), sendAll)
    impressionCount = helper.pickOffset(visibleItems.size, impressionCount, sendAll)
  }

  /**
   * The view-all text appears only for a StoreCategoryPageAction with viewAll true; any other
   * button, or none, hides it so a recycled row shows no stale button.
   */
  private fun handleActionButton(button: ActionButton?, widgetName: String?, widgetCallback: WidgetCallback, eventMeta: Map<String, String?>?) {
    if (button != null && button.action is StoreCategoryPageAction && (button.action as StoreCategoryPageAction).viewAll == true) {
      val viewAllText = binding.priceText
      viewAllText.visibility = View.VISIBLE
      val context = viewAllText.context
      viewAllText.text = button.getActionButtonText(context)
      viewAllText.setOnClickListener(object : View.OnClickListener {
        // Clicks within 400 ms of the last handled click are dropped; lastClickTime moves only
        // after a click is handled, so rapid taps open the page once.
        var delta: Long = 400
        var lastClickTime: Long = 0
        override fun onClick(v: View) {
          if (SystemClock.elapsedRealtime() - lastClickTime < delta) {
            return
          }
          widgetCallback.onItemClicked(button.action)
          logViewAllClick(widgetName, widgetCallback, eventMeta, (button.action as StoreCategoryPageAction).funnelId)
          lastClickTime = SystemClock.elapsedRealtime()
        }
      })
    } else {
      binding.priceText.setVisibility(false)
    }
  }

  /**
   * Binds header, background and grid, then refreshes items if asked, then sets the button and the
   * enabled state.
   */
  private fun bindWidget(recycledViewPool: RecyclerView.RecycledViewPool?) {
    Logger.verbose("StoreGridRowXWidgetLayout@@ - onBindCalled for ${info.title()}")
    setTitle(info.title())
    setSubTitle(info.subtitle())
    setbgColor(info.styling().background)

    info.items()?.let {
      setupGridRecyclerView(it, info.numberOfRows(), recycledViewPool)
    }
    // when data is refreshed
    if (info.refreshProductItems() && gridRowXAdapter.list.isNotEmpty()) {
      if (info.scrollType == "PAGINATE") {
        gridRowXAdapter.dataSet.forEachIndexed { i, d ->
          val d = (d as BaseCalteriaWidget)
          if (d is WrapperForProductItem) {
            gridRowXAdapter.notifyItemChangedAtPosition(i, d)
          }
        }
      } else {
        gridRowXAdapter.notifyDataSetChanged()
      }
      (info as? ProductGridRowXWidget)?.refreshProductItems = false
    }
    handleActionButton(info.actionButton(), info.title(), callback, info.eventMeta())
    // A disabled widget is greyed out and its children stop taking input.
    grayOutAndDisableViewGroup(!info.enabled())
  }

  /**
   * Runs on attach and reads gridRowXAdapter and info, so it relies on bind having run before the
   * view is attached.
   */
  private fun logWidgetLoaded() {
    val properties = mutableMapOf(
      "number_of_sku" to gridRowXAdapter.itemCount.toString(),
      "number_of_brands" to brandImageUrls.size.toString(),
      "widget_rank" to widgetRank.toString()
    ).addValueNullable(info.eventMeta())

    val eventName = getAnalyticsEventName(true, false)
    if (eventName != null) {
      callback.logAnalytics(eventName, properties)
    }
  }

  private fun logViewAllClick(widgetName: String?, widgetCallback: WidgetCallback, eventMeta: Map<String, String?>?, funnelId: String?) {
    val properties = mutableMapOf<String, String?>()
    properties["widget_title"] = widgetName
    properties["widget_id"] = info.widgetId()
    properties["widget_position"] = widgetRank.toString()
    properties["action_type"] = "click"
    properties["widget_type_key"] = "GRID_ROW_X"
    properties["funnel_id"] = funnelId
    widgetCallback.logAnalytics(AnalyticsEvent.SP_WIDGET_VIEWALL_CLICKED.value, properties.addValueNullable(eventMeta))
  }

  private fun logSwipeEvent() {
    val eventName = getAnalyticsEventName(false, true)
    if (eventName != null) {
      callback.logAnalytics(eventName, info.eventMeta())
    }
  }

  /**
   * On subscribe the current visible range is posted to the tracking bus after layout, and each
   * scroll state posts it again. For state 1 it also logs an element click and, if the row is
   * scrolled further than before, a page scroll event: going from 3 to 6 logs 6 and stores it,
   * while scrolling back to 5 logs nothing.
   */
  private fun observeRecyclerView(scrollEvents: Observable<Int>): Disposable {
    return scrollEvents.subscribeOn(schedulers.io).doOnSubscribe {
      binding.recyclerView.post {
        trackingBus.postFocusEvent(binding.recyclerView.getCompletelyVisibleRange())
      }
    }.subscribe { scrollState ->
      val visibleRange = binding.recyclerView.getCompletelyVisibleRange()
      trackingBus.postFocusEvent(visibleRange)

      if (scrollState == 1) {
        val lastCompletelyVisibleIndex = visibleRange.lastCompletelyVisible
        logElementClicked()
        if (lastCompletelyVisibleIndex > lastVisibleIndex) {
          callback.logAnalytics(
            AnalyticsEvent.PAGE_SCROLL_EVENT.value, mapOf(
              "total_no_of_widget" to currentList.size.toString(),
              "total_no_of_widget_viewed" to lastCompletelyVisibleIndex.toString(),
              "widget_rank" to widgetRank.toString(),
              "scroll_direction" to "left_to_right",
              "widget_name" to info.eventMeta()?.get("widget_title").toString()
            ).addValueNullable(info.eventMeta())
          )
          lastVisibleIndex = lastCompletelyVisibleIndex
        }
      }
    }
  }


  /**
   * sequence counts every widget, products or not, and becomes each item's position string. For
   * [A, wrapper(B, C), D] skuIds is [A, B, C, D] and packedProductsByIndex is {0: [B, C]}; packed
   * products are not put in skuItemsById, so a SINGLES lookup finds nothing for B or C.
   */
  private fun indexWidgets(widgets: List<HomeScreenWidget>) {
    var sequence = 0
    impressionCount = 0
    skuItemsById.clear()
    packedProductsByIndex.clear()
    skuIds.clear()
    var wrapperIndex = 0
    widgets.forEach {
      val i = sequence++
      if (it is ProductItem) {
        skuItemsById[it.skuId] = AnalyticsUtils.createItemData(it, i.toString())
        skuIds += it.skuId
      } else if (it is ListSkuWidget) {
        val item = AnalyticsUtils.createItemData(it.productItem, i.toString())
        skuItemsById[it.productItem.skuId] = item
        skuIds += it.productItem.skuId
      } else if (it is WrapperForProductItem) {
        val productItems = it.listOfPackedProducts
        val items = mutableListOf<SkuViewed>()
        productItems.forEach { d ->
          if (d is ProductItem) {
            items += AnalyticsUtils.createItemData(d, i.toString())
            skuIds += d.skuId
          }
        }
        packedProductsByIndex[wrapperIndex] = items
        wrapperIndex++
      }
    }
  }

  /**
   * Goes through the delegate, which adds the widget's event meta before forwarding.
   */
  private fun logElementClicked() {
    analyticsDelegate.logAnalytics(
      AnalyticsEvent.HOME_ELEMENT_CLICKED.value, mapOf(
        "widget_title" to info.widgetName().toString()
      )
    )
  }

  /**
   * Sends the new ids in chunks of 10, so 23 ids give three events of 10, 10 and 3;
   * length_widget_viewed is the last index plus one.
   */
  private fun logWidgetViewedBatches(lastCompletelyVisibleIndex: Int, lastVisibleIndex: Int, action: String) {
    val skuTitles = getSkuTitlesInRange(lastCompletelyVisibleIndex, lastVisibleIndex)
    if (skuTitles.isNotEmpty()) {
      skuTitles.chunked(10).forEach { batch ->
        callback.logAnalytics(
          AnalyticsEvent.WIDGET_VIEWED.value, mapOf(
            "widget_viewed" to listOf(
              info.eventMeta()?.get("widget_title").toString(),
              widgetRank.toString()
            ).toString(),
            "action" to action,
            "length_widget_actual" to info.items()?.size.toString(),
            "length_widget_viewed" to (lastCompletelyVisibleIndex + 1).toString(),
            "event_meta_data_visible_items" to batch.toString()
          )
        )
      }
    }
  }

  /**
   * Identical data returns early, which also skips the layout manager, decoration, padding and
   * index updates below.
   */
  private fun setupGridRecyclerView(items: List<HomeScreenWidget>, noOfRows: Int, recycledViewPool: RecyclerView.RecycledViewPool?) {
    if (this::currentList.isInitialized) {
      if (currentList.deepEqualTo(items)) {
        AppLogger.info("Items are same in grid row, not updating.")
        return
      }
    }
    currentList = items
    getBrands()
    val recyclerView = binding.recyclerView
    // A horizontal GridLayoutManager uses noOfRows as its span count, so items fill each column
    // top to bottom before moving right.
    recyclerView.layoutManager = GridLayoutManager(recyclerView.context, noOfRows, GridLayoutManager.HORIZONTAL, false)

    // Spacing below every item except those in the last row
    val decoration = object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // position modulo rows is the row of the tile, assuming each item spans one row; with 2
        // rows positions 0, 2, 4 get the bottom gap and 1, 3 get none.
        if ((parent.getChildAdapterPosition(view) % noOfRows) < (noOfRows - 1)) {
          outRect.bottom = recyclerView.context.resources.getDimensionPixelSize(R.dimen.height_14)
        } else {
          outRect.bottom = 0
        }
      }
    }
    recyclerView.removeOldAndAddItemDecoration(decoration)


    // The adapter is attached once; later binds only swap its data through setData.
    if (binding.recyclerView.getAdapter() == null) {
      recyclerView.adapter = gridRowXAdapter
    }

    // With a shared pool, views of a detached row go back to the pool for other rows to reuse.
    if (recycledViewPool != null) {
      (recyclerView.getLayoutManager() as GridLayoutManager).setRecycleChildrenOnDetach(true)
      recyclerView.setRecycledViewPool(recycledViewPool)
    }
    // Negative horizontal margins of the padding value, 16 dp when unset, widen the list past its
    // parent, and inner padding of that value minus 6 dp insets the tiles; left 16 gives a margin
    // of -16 dp and padding of 10 dp.
    val padding = (info as? ProductGridRowXWidget)?.styling()?.padding
    if (padding != null) {
      binding.recyclerView.updateLayoutParams {
        val params = this as? ViewGroup.MarginLayoutParams
        if (params != null) {
          params.setMargins(
            ViewUtils.dpToPx(
              context,
              (padding.left ?: 16) * -1
            ),
            ViewUtils.dpToPx(
              context,
              0
            ),
            ViewUtils.dpToPx(
              context,
              (padding.right ?: 16) * -1
            ),
            ViewUtils.dpToPx(
              context,
              0
            )
          )
        }
      }

      binding.recyclerView.setPadding(
        ViewUtils.dpToPx(
          context,
          (padding.left ?: 16) - 6
        ), 0,
        ViewUtils.dpToPx(context, (padding.right ?: 16) - 6), 0
      )
    }

    // Indexing must finish before setData so tracking-bus callbacks for the new items find their
    // entries; the max height is reset so the row can shrink for shorter data.
    adapterType = AdapterTypeEnum.SINGLES
    indexWidgets(items)
    gridRowXAdapter.resetMaxHeight()
    gridRowXAdapter.setData(items)
  }

  /**
   * rank, callback and info are stored first because everything after reads them. Adding the same
   * observer again on a rebind is ignored by the lifecycle registry.
   */
  fun bind(data: ProductListWidget, widgetCallback: WidgetCallback, rank: Int, recycledViewPool: RecyclerView.RecycledViewPool?) {
    this.widgetRank = rank
    this.callback = widgetCallback
    this.info = data
    gridAspectRatio = (data as ProductGridRowXWidget).noOfItems
    widgetCallback.lifeCycle?.addObserver(this)
    widgetCallback.lifeCycle?.addObserver(ioLifecycleScope)
    // Names other than TOD, REPEAT and BRAND all map to OTHER, which gets no viewed or swipe
    // events.
    widgetType = when (data.widgetName()) {
      VariantType.TOD.value -> VariantType.TOD
      VariantType.REPEAT.value -> VariantType.REPEAT
      VariantType.BRAND.value -> VariantType.BRAND
      else -> VariantType.OTHER
    }
    // When data is still to be fetched, content is hidden behind a shimmer and the callback is
    // asked to load it; a later bind with loaded data shows the content and binds it.
    if (data.needToLazyLoad()) {
      setContentVisibility(false)
      binding.shimmerLayout.setVisibility(true)
      binding.shimmerLayout.startShimmer()
      widgetCallback.onClick(LazyLoadAction(data.lazyLoadData?.targetUrl, data.lazyLoadData?.reference_id))
    } else {
      setContentVisibility(true)
      binding.shimmerLayout.setVisibility(false)
      binding.shimmerLayout.stopShimmer()
      bindWidget(recycledViewPool)
    }
  }

  /**
   * Fires on every attach, so a row scrolled off and back in logs the loaded event again.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    logWidgetLoaded()
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = StoreGridRowXWidgetBinding.bind(this)
  }

  /**
   * Flushes all pending impressions before stopping the bus; clear, unlike dispose, leaves the
   * container usable for the subscriptions onResume adds.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {
    trackWidgetImpression()
    trackingBus.unsubscribe()
    disposables.clear()
  }

  /**
   * Resubscribes the bus and the scroll and swipe streams that onPause cleared.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    trackingBus.subscribe()
    observeScrollEvents()

  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    disposables.clear()
  }

  private fun getScrollEvents(): Observable<Int> {
    return binding.recyclerView.observeScrollEvents()
  }

  /**
   * The handler runs later, for each focus event, not while the property is initialised. A range
   * of -1 to 12 with 10 items is clamped to 0 to 9; with 0 items lastIdx becomes -1 and the loops
   * run no steps.
   */
  private val trackingBus: RVTrackingBus = RVTrackingBus(
    onSuccess = { visibleRange: VisibleRange ->
      // Clamp the visible range to valid adapter positions.
      var firstIdx = visibleRange.firstCompletelyVisible
      var lastIdx = visibleRange.lastCompletelyVisible
      if (firstIdx < 0) {
        firstIdx = 0
      }
      if (lastIdx < 0) {
        lastIdx = 0
      }
      if (lastIdx >= gridRowXAdapter.dataSetSize) {
        lastIdx = gridRowXAdapter.dataSetSize - 1
      }
      when (adapterType) {
        // Each visible position maps through skuIds to its SkuViewed; positions with no entry add
        // nothing.
        AdapterTypeEnum.SINGLES -> {
          for (i in firstIdx..lastIdx) {
            if ((i < skuIds.size)) {
              skuItemsById[skuIds[i]]?.let { synchronized(this@StoreGridRowXWidgetLayout) { visibleItems.add(it) } }
            }
          }
        }
        // Positions are used directly as keys into the wrapper map, adding every packed product of
        // a visible wrapper.
        AdapterTypeEnum.BUFFERED -> {
          for (i in firstIdx..lastIdx) {
            val packedProducts = packedProductsByIndex[i]
            if (packedProducts != null) {
              synchronized(this@StoreGridRowXWidgetLayout) { visibleItems.addAll(packedProducts) }
            }
          }
        }
        else -> {}
      }
      if (!paginationInProgress) {
        logWidgetViewedBatches(lastIdx, lastLoadedIndex, "page_load")
        lastLoadedIndex = lastIdx
        paginationInProgress = true
      }
      trackWidgetImpression(false)
    }, onError = ErrorLogger
  )

  /**
   * Given to the adapter as its callback so tile events gain widget attributes before being
   * forwarded. Logging and clicks are silently dropped before bind, while the property getters and
   * observable throw instead.
   */
  inner class AnalyticsDelegate : WidgetCallback, AnalyticsLogger {

    override fun logAnalytics(eventName: String, attributes: Map<String, String?>?) {
      if (!this@StoreGridRowXWidgetLayout::callback.isInitialized) {
        return
      }
      val overriddenAttrs = attributes?.toMutableMap()
      // Sku views get widget type, header and rank; if attributes is null, the copy is null and
      // nothing is added, including event meta.
      if (eventName == AnalyticsEvent.DM_SKU_VIEWED.value) {
        overriddenAttrs?.set("widget_type", widgetType?.value)
        overriddenAttrs?.set("widget_header", info.title())
        overriddenAttrs?.set("widget_rank", widgetRank.toString()
        )
      }

      if (eventName == AnalyticsEvent.SP_ITEM_DROP_DOWN_CLICKED.value || eventName == AnalyticsEvent.ITEM_ADD_CLICKED.value) {
        overriddenAttrs?.set("widget_type", widgetType?.value)
        overriddenAttrs?.set("widget_name", info.title())
        overriddenAttrs?.set("widget_position", widgetRank.toString())
        overriddenAttrs?.set(
          "widget_server_key",
          info.hashCode().toString()
        )
      }

      // Widget clicks are forwarded without the widget's event meta; every other event gets it
      // merged in.
      if (eventName == AnalyticsEvent.WIDGET_CLICKED.value) {
        callback.logAnalytics(eventName, overriddenAttrs)
      } else {
        callback.logAnalytics(eventName, overriddenAttrs?.addValueNullable(info.eventMeta()))
      }
    }

    override val pageName: String
      get() = if (this@StoreGridRowXWidgetLayout::callback.isInitialized) callback.pageName else "UNKNOWN_PAGE"

    override val globalAnalyticsAttributes: Map<String, String>? get() {
      if (!this@StoreGridRowXWidgetLayout::callback.isInitialized) throw RuntimeException(" callback isn't initialized yet")
      return callback.globalAnalyticsAttributes
    }

    override val lifeCycle: Lifecycle? get() {
      if (!this@StoreGridRowXWidgetLayout::callback.isInitialized) throw RuntimeException(" callback isn't initialized yet")
      return callback.lifeCycle
    }

    override fun observable(model: WidgetModel): Observable<TrackingEvent> {
      if (!this@StoreGridRowXWidgetLayout::callback.isInitialized) throw RuntimeException(" callback isn't initialized yet")
      return callback.observable(model)
    }

    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
      if (this@StoreGridRowXWidgetLayout::callback.isInitialized) callback.onClick(action, resetAction)
    }

    override fun onItemClicked(action: HomeScreenAction) {
      if (this@StoreGridRowXWidgetLayout::callback.isInitialized) callback.onItemClicked(action)
    }
  }

  /**
   * Sizes each tile to a fraction of the row width taken from itemsInOneRow, which is a Float, so
   * 2.5 leaves half a tile visible as a scroll hint.
   */
  class GridRowXAdapter  /**
   * Constructor
   *
   * @param aspectRatio              aspect ratio of each item
   * @param itemsInOneRow            Number of items in One row.
   * @param widgetCallback           reference for logging item clicks
   * @param updateRecyclerViewHeight called with the tallest measured item height
   */
  constructor(
    private val aspectRatio: Float,
    private val itemsInOneRow: Float,
    widgetCallback: WidgetCallback,
    private val updateRecyclerViewHeight: ((maxHeight: Int) -> Unit)
  ) : BaseHomeAdapter(widgetCallback, false, emptyList(), WidgetViewHolderFactory()) {

    // Tallest tile height measured since the last reset; it only grows until resetMaxHeight is
    // called.
    var maxItemHeight: Int = 0

    // SkuGridViewV2 tiles get their width, aspect ratio and item count here, once per holder; rows
    // of more than 3 items also get smaller title and price fonts.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWidgetViewHolder {
      val holder = super.onCreateViewHolder(parent, viewType)
      val view = holder.itemView
      if (view is SkuGridViewV2) {
        val spacing = calculateSpacing(itemsInOneRow)
        view.setWidthPercentage(1f / itemsInOneRow, CalteriaUtils.dpToPxRounded(spacing.toInt(), holder.itemView.context))
        val offerLabelView = view.offerLabelView()
        offerLabelView.setWidthPercentage(1f / itemsInOneRow, CalteriaUtils.dpToPxRounded(spacing.toInt(), holder.itemView.context))
        offerLabelView.setAspectRatio(aspectRatio)
        view.setAspectRatio(aspectRatio)
        view.setNofItems(itemsInOneRow)
        if (itemsInOneRow > 3) {
          view.title()
            .setTextSize(TypedValue.COMPLEX_UNIT_PX, view.context.resources.getDimension(R.dimen.font_12))
          view.price()
            .setTextSize(TypedValue.COMPLEX_UNIT_PX, view.context.resources.getDimension(R.dimen.font_14))
          view.strikedPrice()
            .setTextSize(
              TypedValue.COMPLEX_UNIT_PX,
              view.context.resources.getDimension(R.dimen.font_12)
            )
        }
      }

      return holder
    }

    override fun onBindViewHolder(holder: BaseWidgetViewHolder, position: Int) {
      super.onBindViewHolder(holder, position)
      // Posted so measuring runs after the tile is laid out; non-grid views are measured as if 2.3
      // fit in a row, and the parent is told only when a new tallest height appears.
      holder.itemView.post {
        val view = holder.itemView
        val noOfItems = if (view is SkuGridViewV2) itemsInOneRow else 2.3f

        val width = holder.itemView.getWidthPercentage(
          1f / noOfItems,
          calculateSpacing(noOfItems)
        )
        holder.itemView.measure(
          View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        if (holder.itemView.measuredHeight > maxItemHeight) {
          maxItemHeight = holder.itemView.measuredHeight
          updateRecyclerViewHeight(holder.itemView.measuredHeight)
        }
      }
    }

    fun resetMaxHeight() {
      maxItemHeight = 0
    }

    // floor of the item count times 12, plus 16: 2.5 items give 40 and 4 items give 64.
    fun calculateSpacing(nitems: Float): Int {
      return (floor(nitems.toDouble()) * 12 + 16).toInt()
    }
  }

  /**
   * Handles tracking bus errors by printing the stack trace only, so tracking keeps running.
   */
  private object ErrorLogger: (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
      throwable.printStackTrace()
    }
  }
}
