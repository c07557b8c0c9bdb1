/*
 * Shows store category tiles in a RecyclerView grid under an optional header, with a shimmer while
 * the widget lazy-loads and a "show more" row that expands the grid from rowCount × columnCount
 * tiles to every item. bindWidget either shows the shimmer and sends a LazyLoadAction, or goes
 * through bindWidgetData, which sets the title, the grid items, the show-more row and the disabled
 * look. While the host lifecycle is resumed, scroll events post completely visible ranges to the
 * tracking bus. VisibleRangeHandler gathers the visible titles into trackedItems, and
 * trackViewedCategories reports them in batches, with a final flush on pause. Analytics from child
 * tiles pass through WidgetCallbackProxy, which adds this widget's identity fields.
 */
package `in`.core.widgets

import com.calteria.user.R
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.getCompletelyVisibleRange
import com.calteria.utils.observeScrollEvents
import com.jakewharton.rxbinding3.view.clicks
import logging.CrashlyticsLogger
import `in`.core.LazyLoadAction
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.RVTrackingBus
import `in`.calteria.analytics.VisibleRange
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.removeOldAndAddItemDecoration
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.utils.addValue
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.home.utils.setDisabledStateForSubItems
import `in`.calteria.homepage.coroutineScopes.IOLifeCycleScope
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import app.home.GridWidget2
import app.home.StoreCategoryWidget
import app.ui.binding.GridWidgetBinding
import app.feedback.action.ScreenAction
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.WidgetViewHolderFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import timber.log.Timber
import widget.AnalyticsLogger
import widget.NoOpWidgetCallback
import widget.WidgetCallback
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

class GridMColumnsXRowsWidgetLayout @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LifecycleObserver {
  private lateinit var widgetCallback: WidgetCallback
  private var widgetPosition: Int = 0
  /**
   * Count of entries at the front of trackedItems that have already been reported;
   * trackViewedCategories resumes from here.
   */
  private var trackedIndex = 0
  private lateinit var widgetData: GridWidget2
  private var _binding: GridWidgetBinding? = null
  /**
   * True once the user expands the grid to show every item instead of only the first rowCount ×
   * columnCount.
   */
  private var rvExpanded = false
  private val itemDecoration = GridItemSpacingDecoration(context, this)
  /**
   * Insertion-ordered and free of duplicates, so a title seen on many scrolls is reported once and
   * index-based batching stays stable.
   */
  private val trackedItems = linkedSetOf<String>()
  private val lifecycleScope = IOLifeCycleScope()
  private lateinit var items: List<StoreCategoryWidget>
  private val trackingBus by lazy { RVTrackingBus(onSuccess = VisibleRangeHandler(this), onError = StackTraceLogger) }
  private val adapter by lazy { GridWidgetAdapter(this, WidgetCallbackProxy(this), WidgetViewHolderFactory()) }
  private var columnCount = 3
  private val disposables = CompositeDisposable()
  private val schedulers = DefaultSchedulersProvider
  /**
   * Built on first use with the columnCount current at that moment; later column changes go
   * through spanCount in setGridItems.
   */
  private val gridLayoutManager: GridLayoutManager by fastLazy {
    GridLayoutManager(context, columnCount)
  }
  /**
   * Read by GridWidgetAdapter each time a tile is bound, to set the disabled state of its
   * sub-items.
   */
  private var enabled = false

  val binding: GridWidgetBinding
    get() = _binding!!

  private fun setTitle(text: String?) {
    if (text != null) {
      binding.header.visibility = View.VISIBLE
      binding.header.text = text
    } else {
      binding.header.visibility = View.GONE
    }
  }

  private fun setGridItems(
    data: List<StoreCategoryWidget>, columns: Int, pool: RecyclerView.RecycledViewPool?
  ) {
    binding.list.setVisibility(true)
    // The first call always passes, because items is not yet initialized. Later calls skip
    // rebinding when the adapter already holds equal data in the same column count. The
    // shown-categories event is therefore logged only when the grid content really changes,
    // including on expand.
    if (this::items.isInitialized && adapter.dataSet.deepEqualTo(data) && columns == columnCount) {
      CrashlyticsLogger.info("CategoryGrid3Columns - Not setting the data in widget view")
      return
    } else {
      logCategoriesShown(widgetData, widgetCallback)
    }
    this.columnCount = columns
    gridLayoutManager.spanCount = columns
    this.items = data
    // The layout manager, adapter, shared view pool and spacing decoration are attached only once,
    // while the list still has no adapter.
    if (binding.list.adapter == null) {
      val list = binding.list
      list.layoutManager = gridLayoutManager
      if (list.adapter == null) list.adapter = adapter
      if (pool != null) {
        (list.layoutManager as? GridLayoutManager)?.recycleChildrenOnDetach = true
        list.setRecycledViewPool(pool)
      }
      list.removeOldAndAddItemDecoration(itemDecoration)
    }
    adapter.setData(items)
  }

  // Logs the next batch of tracked categories that have not been reported yet
  @Synchronized
  private fun trackViewedCategories() {
    // Nothing is unreported, so no event is sent.
    if (trackedItems.size <= trackedIndex) {
      return
    }
    val list = ArrayList<String>()
    val iterator = trackedItems.iterator()
    var index = 0
    // Skips the trackedIndex entries already sent, then collects entries up to index trackedIndex
    // + 17, so at most 18 per batch. Example: trackedIndex 0 with 25 entries sends indices 0–17
    // and leaves trackedIndex at 18. With 10 entries it sends all 10 and sets trackedIndex to 10.
    while (iterator.hasNext()) {
      if (index < trackedIndex) {
        iterator.next()
      } else {
        if (index > trackedIndex + 17) {
          break
        }
        list.add(iterator.next())
      }
      index++
    }
    trackedIndex = index

    widgetCallback.logAnalytics(
      AnalyticsEvent.SP_CATEGORY_GRID_CATEGORY_VIEWED.value,
      mapOf("categories_viewed" to list.toString(), "flow" to "null")
    )
  }


  fun bindWidget(
    data: GridWidget2,
    widgetCallback: WidgetCallback,
    widgetPosition: Int,
    pool: RecyclerView.RecycledViewPool?,
  ) {
    this.widgetCallback = widgetCallback
    this.widgetPosition = widgetPosition
    widgetData = data
    // Both the layout and its coroutine scope follow the host lifecycle, which drives onPause and
    // onResume.
    widgetCallback.lifeCycle?.addObserver(this)
    widgetCallback.lifeCycle?.addObserver(lifecycleScope)
    // While lazy-loading, all content is hidden behind the shimmer, and the host is asked to load
    // from the target URL and reference id.
    if (data.needToLazyLoad()) {
      binding.header.setVisibility(false)
      binding.list.setVisibility(false)
      binding.container.setVisibility(false)
      binding.shimmer.setVisibility(true)
      binding.shimmer.startShimmer()

      widgetCallback.onClick(LazyLoadAction(data.lazyLoadData?.targetUrl, data.lazyLoadData?.reference_id))
    } else {
      binding.shimmer.setVisibility(false)
      binding.shimmer.stopShimmer()
      bindWidgetData(data, pool)
    }
  }


  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = GridWidgetBinding.bind(this)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {
    // Stops the scroll subscriptions, reports whatever titles are still unreported, then detaches
    // the tracking bus. clear() rather than dispose() leaves the container usable again on the
    // next resume.
    disposables.clear()
    lifecycleScope.launch {
      trackViewedCategories()
    }
    trackingBus.unsubscribe()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    trackingBus.subscribe()
    observeScroll()
  }

  private fun getDisplayItems(data: GridWidget2 ): List<StoreCategoryWidget> {
    // Collapsed, only the first rowCount × columnCount items show. For example, 10 items in 2 rows
    // of 3 columns shows 6. items() must be non-null here.
    return if (rvExpanded) data.items()!! else {
      data.items()!!.take(data.rowCount() * data.columnCount())
    }
  }

  private fun updateShowMore(
    data: GridWidget2, pool: RecyclerView.RecycledViewPool?
  ) {
    val paddings = data.styling().padding
    // The row appears only while collapsed and while the items exceed what fits. With 10 items and
    // a 2×3 grid the label gets "4". The bottom padding is forced to 24dp, and the other sides
    // fall back to 16/24/16dp. Padding changes only when the styling supplies padding.
    if (data.items()!!.size > data.rowCount() * data.columnCount() && !rvExpanded) {
      paddings?.let {
        setPadding(
          CalteriaUtils.dpToPxRounded(paddings.left ?: 16, context),
          CalteriaUtils.dpToPxRounded(paddings.top ?: 24, context),
          CalteriaUtils.dpToPxRounded(paddings.right ?: 16, context),
          CalteriaUtils.dpToPxRounded(24, context)
        )
      }

      binding.container.visibility = View.VISIBLE
      binding.title.text = String.format(context.getString(R.string.show_more_categories),
        "${data.items()!!.size - (data.rowCount() * data.columnCount())}")
      if (data.enabled()) {
        // Debounce acts on a click after 400 ms without another click. Results are moved back to
        // the main thread because debounce emits on a background scheduler and the handler touches
        // views.
        binding.container.clicks().debounce(400, TimeUnit.MILLISECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
            logViewMoreClicked(widgetCallback)
            // Expanding rebinds with the full list and hides the row, so the grid cannot be
            // collapsed again from here.
            rvExpanded = !rvExpanded
            setGridItems(getDisplayItems(data), data.columnCount(), pool)
            binding.container.setVisibility(rvExpanded.not())
          }, { Timber.e(it) })
      } else binding.container.setOnClickListener(null)
    } else {
      binding.container.visibility = View.GONE
      binding.container.setOnClickListener(null)
    }
  }

  private fun bindWidgetData(data: GridWidget2, pool: RecyclerView.RecycledViewPool?) {
    // With null items nothing is bound, not even the title.
    data.items()?.let {
      enabled = data.enabled()
      setTitle(data.title())
      setGridItems(getDisplayItems(data), data.columnCount(), pool)
      updateShowMore(data, pool)
      // The whole widget is grayed out and disabled when the data is not enabled.
      grayOutAndDisableViewGroup(data.enabled().not())
    } ?: Timber.e("StoreCategoryGridMColumns - items are null so not setting the data.")
  }

  private fun logCategoriesShown(data: GridWidget2, callback: WidgetCallback) {
    val categoryNames = mutableListOf<Pair<String?, String?>>()
    // Always reports the collapsed set of tiles as title and highlight pairs, even when called
    // after expanding.
    data.items()!!.take(data.rowCount() * data.columnCount()).forEach {
        categoryNames.add(it.title() to it.categoryHighlightText())
    }
    callback.logAnalytics(
      AnalyticsEvent.SP_CATEGORY_GRID_CATEGORIES.value,
      mapOf(
        "category_shown" to categoryNames.toString()
      ).addValue(data.eventMeta())
    )
  }

  private fun logViewMoreClicked(callback: WidgetCallback) {
    callback.logAnalytics(AnalyticsEvent.SP_CATEGORY_GRID_VIEW_MORE_CLICKED.value, null)
  }

  private object StackTraceLogger : (Throwable) -> Unit {
    override fun invoke(value: Throwable) {
      value.printStackTrace()
    }
  }

  /**
   * Turns a visible range into tile titles. The positions are clamped to 0..itemCount-1, so an
   * empty adapter gives an empty loop. Entries that are not StoreCategoryWidget are skipped.
   */
  private class VisibleRangeHandler(private val layout: GridMColumnsXRowsWidgetLayout) : (VisibleRange) -> Unit {
    override fun invoke(it: VisibleRange) {
      val itemTitles = layout.adapter
      val startPosition = it.firstCompletelyVisible
      val lastCompletelyVisible = it.lastCompletelyVisible
      val list = mutableListOf<String>()
      for (position in max(startPosition, 0)..min(max(lastCompletelyVisible, 0), itemTitles.itemCount - 1)) {
        (itemTitles.list[position] as? StoreCategoryWidget)?.let {
          list.add(it.title()!!)
        }
      }
      layout.trackedItems.addAll(list)
      // Flushes as soon as at least 18 titles are unreported, which matches the batch size in
      // trackViewedCategories.
      if (layout.trackedItems.size > layout.trackedIndex + 17) {
        layout.trackViewedCategories()
      }
    }
  }

  /**
   * Lets child tiles report clicks and analytics before bindWidget runs. Until widgetCallback is
   * set, calls stop at the no-op base class. widgetData is set in the same bindWidget call, so the
   * check also guards its use.
   */
  private class WidgetCallbackProxy(private val layout: GridMColumnsXRowsWidgetLayout) : NoOpWidgetCallback(), AnalyticsLogger {
    override val lifeCycle: Lifecycle?
      get() = if (layout::widgetCallback.isInitialized) layout.widgetCallback.lifeCycle else null

    override fun onItemClicked(action: HomeScreenAction) {
      super.onItemClicked(action)
      if (layout::widgetCallback.isInitialized) {
        layout.widgetCallback.onItemClicked(action)
      }
    }

    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
      super.onClick(action, resetAction)
      if (layout::widgetCallback.isInitialized) {
        layout.widgetCallback.onClick(action, resetAction)
      }
    }

    override fun logAnalytics(eventName: String, payload: Map<String, String?>?) {
      super.logAnalytics(eventName, payload)
      if (layout::widgetCallback.isInitialized) {
        layout.widgetCallback.logAnalytics(
          eventName,
          mapOf(
            "widget_position" to layout.widgetPosition.toString(),
            "widget_server_key" to layout.widgetData.hashCode().toString(),
            "widget_id" to layout.widgetData.widgetId(),
            "widget_name" to layout.widgetData.title(),
            "widget_type" to "CATEGORY_GRID_3X"
          ).addValueNullable(payload)
        )
      }
    }
  }

  /**
   * Splits the spacing so every gap between columns is equal. With spacing 12 and 3 columns,
   * column 0 gets left 0 and right 8, column 1 gets 4 and 4, and column 2 gets 8 and 0. Each inner
   * gap is then 12, with no space at the outer edges.
   */
  class GridItemSpacingDecoration(context: Context, private val layout: GridMColumnsXRowsWidgetLayout) : RecyclerView.ItemDecoration() {
    private val spacing = context.resources.getDimensionPixelSize(R.dimen.grid_category_spacing)

    override fun getItemOffsets(
      outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
      super.getItemOffsets(outRect, view, parent, state)

      val position = parent.getChildAdapterPosition(view)
      val column = position % layout.columnCount
      // A view being removed reports RecyclerView.NO_POSITION, so it gets no offsets. The
      // column worked out above is not used in that case.
      if (position > RecyclerView.NO_POSITION) {
        // each column needs to know how much space it must give its
        // neighbor and how much space is leaves between each column.
        // For image tiles, the spacing is equal in between columns on either side
        outRect.left = spacing * column / layout.columnCount
        outRect.right = spacing - (column + 1) * spacing / layout.columnCount

        // Every tile, including those in the first row, gets the full spacing above it.
        outRect.top = spacing
      }
    }
  }

  private class GridWidgetAdapter(
    private val layout: GridMColumnsXRowsWidgetLayout,
    callback: WidgetCallbackProxy, viewHolderFactory: WidgetViewHolderFactory
  ) : BaseHomeAdapter(callback, viewHolderFactory = viewHolderFactory) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWidgetViewHolder {
      return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BaseWidgetViewHolder, position: Int) {
      (dataSet[position] as BaseCalteriaWidget).setDisabledStateForSubItems(layout.enabled)
      super.onBindViewHolder(holder, position)
    }
  }


  private fun observeScroll() {
    disposables.add(observeRecyclerFocus(getScrollEvents()))
  }

  private fun getScrollEvents(): Observable<Int> {
    return binding.list.observeScrollEvents()
  }

  private fun observeRecyclerFocus(source: Observable<Int>): Disposable {
    // The range is posted once at subscription, so tiles visible without any scrolling are
    // tracked. It is then posted again after each scroll event.
    return source.subscribeOn(schedulers.io).doOnSubscribe {
      trackingBus.postFocusEvent(binding.list.getCompletelyVisibleRange())
    }.subscribe {
      trackingBus.postFocusEvent(binding.list.getCompletelyVisibleRange())
    }
  }
}
