/*
 * Shows a grid of category items with a card that expands the grid to all items or collapses it to
 * the first itemsToShow, and logs which categories were fully visible. bind stores the model and
 * callback, registers the view as a lifecycle observer and fills the adapter. Adapter callbacks
 * return through CategoryCallbackDelegate to the bound WidgetCallback. While resumed, scroll
 * events post the completely visible range to an RVTrackingBus, whose handler records the matching
 * CategoryDetails in trackedItems and sends unsent ones in events of up to ten. onPause stops the
 * scroll subscription, flushes what remains and unsubscribes the bus.
 */
package `in`.core.widgets

import app.feedback.action.ScreenAction
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calteria.user.R
import com.calteria.user.databinding.CategoryV2Binding
import widget.AnalyticsLogger
import widget.NoOpWidgetCallback
import widget.WidgetCallback
import com.calteria.utils.dpToPx
import com.calteria.utils.getCompletelyVisibleRange
import com.calteria.utils.observeScrollEvents
import com.calteria.utils.setVisibleOrGone
import home.viewholders.WidgetViewHolderFactory
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.RVTrackingBus
import `in`.calteria.analytics.VisibleRange
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.removeOldAndAddItemDecoration
import `in`.calteria.extensions.setMargin
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.StoreCategoryPageAction
import `in`.calteria.home.uimodels.CategoryWidgetItemUiModel
import `in`.calteria.home.uimodels.CategoryWidgetUiModel
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.home.widgets.SpacingItemDecoration
import `in`.calteria.homepage.analytics.CategoryDetails
import `in`.calteria.homepage.analytics.CalteriaWidgetAnalyticsModel
import `in`.calteria.homepage.analytics.HomeAnalyticsUtil
import `in`.calteria.homepage.coroutineScopes.IOLifeCycleScope
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch

class CategoryV2WidgetView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

  /**
   * Stays null until onFinishInflate, so every UI method checks it before touching views.
   */
  private var binding: CategoryV2Binding? = null
  private lateinit var widgetCallback: WidgetCallback
  /**
   * Read by the tracking handler, the span lookup and both CTA methods, so bind must run before
   * layout or scrolling reaches them.
   */
  private lateinit var data: CategoryWidgetUiModel
  /**
   * Number of trackedItems entries already logged; logPendingBatches starts its count here and
   * writes the new total back through setProcessedCount.
   */
  private var processedCount: Int = 0
  /**
   * A 60-span grid, so a row can be split into 2, 3, 4, 5, 6 or 10 equal cells.
   */
  private val gridLayoutManagerLazy: Lazy<GridLayoutManager> =
    fastLazy { GridLayoutManager(context, 60) }
  private val spacingDecoration: SpacingItemDecoration =
    SpacingItemDecoration(context, R.dimen.spacing_xsmall)
  private val adapter: HomeCategoryAdapter =
    HomeCategoryAdapter(
      CategoryCallbackDelegate(this),
      WidgetViewHolderFactory()
    )
  private val leadingDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_category_leading)
  private val viewMoreDrawable =
    androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_view_more)
  private val viewLessDrawable =
    androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_view_less)

  private val ioScope = IOLifeCycleScope()
  private val disposables = io.reactivex.disposables.CompositeDisposable()
  /**
   * True marks a category seen but not yet logged, false one already logged. It is written from
   * background threads, hence the concurrent map.
   */
  private val trackedItems = ConcurrentHashMap<CalteriaWidgetAnalyticsModel, Boolean>()
  /**
   * Receives the completely visible range posted by observeRecyclerFocus and handles it on the io
   * scheduler, off the main thread.
   */
  private val trackingBus = RVTrackingBus(
    onSuccess = { visibleRange: VisibleRange ->
      DefaultSchedulersProvider.io.scheduleDirect {
        val items = data.items
        // Inclusive range; if first is greater than last it is empty and nothing is recorded.
        val range = visibleRange.firstCompletelyVisible..visibleRange.lastCompletelyVisible
        for (index in range) {
          // getOrNull skips positions past the end of data.items instead of throwing.
          val item = items.getOrNull(index)
          if (item is CategoryWidgetItemUiModel) {
            (HomeAnalyticsUtil.getCategoryDetails(item) as? CategoryDetails)?.let {
              // putIfAbsent leaves an entry already set to false untouched, so a category scrolled
              // back into view is not logged again.
              trackedItems.putIfAbsent(it, true)
            }
          }
        }
        logPendingBatches()
      }
    },
    onError = ErrorLogger
  )

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Binding is created here, so any bind call made before inflation finishes skips all view
    // updates.
    binding = CategoryV2Binding.bind(this)
    setupRecyclerView()
  }

  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
    disposables.clear()
    // Flushes categories still marked true before the bus stops delivering ranges.
    ioScope.launch { logPendingBatches() }
    trackingBus.unsubscribe()
  }

  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
    // The bus and the scroll subscription run only between onResume and onPause.
    trackingBus.subscribe()
    bindScrollEvents()
  }

  /**
   * Logs the not yet sent categories, at most 10 per event. Runs from both the visible-range
   * handler and onPause on background threads; holding trackedItems keeps them from sending the
   * same batch twice.
   */
  private fun logPendingBatches() = synchronized(trackedItems) {
    // Example: with processedCount 0 and 23 pending entries, the loop sends 10, then 10, then 3,
    // leaving processedCount at 23.
    var sentCount = processedCount
    // Logs the not yet sent categories, at most 10 per event
    while (trackedItems.size > sentCount) {
      val iterator = trackedItems.entries.iterator()
      val batch = LinkedHashMap<Any, MutableList<Any>>()
      var position = sentCount
      // Entries still true are not yet logged; hash order puts new ones anywhere in the map
      while (iterator.hasNext()) {
        val entry = iterator.next()
        if (!entry.value) continue
        if (position >= sentCount + 10) {
          break
        }
        val key = entry.key
        if (key is CategoryDetails) {
          HomeAnalyticsUtil.getCategoryDetailsData(batch, key)
        }
        entry.setValue(false)
        position++
      }
      // No true entry was found, so the loop stops even though the map size still exceeds the
      // count.
      if (position == sentCount) break
      logCategoryViewed(batch)
      setProcessedCount(position)
      sentCount = position
    }
  }

  /**
   * Only StoreCategoryPageAction gets the source widget title and type. Its pageScreenMeta is
   * replaced, not merged, and null values are left out. Other actions pass through unchanged.
   */
  fun withSourceWidgetParams(action: HomeScreenAction): HomeScreenAction {
    // With a null title the new map holds only source_widget_type, and with both values null it is
    // empty; the !! only runs on values that passed the null filter.
    return when (action) {
      is StoreCategoryPageAction -> action.copy(
        analyticsEventMeta = mapOf(
          "source_widget_title" to data.title,
          "source_widget_type" to data.viewTypeForBaseAdapter
        ).filterValues { it != null }.mapValues { it.value!! }
      )
      else -> action
    }
  }

  fun bind(
    categoryWidgetUiModel: CategoryWidgetUiModel,
    sharedPool: RecyclerView.RecycledViewPool?,
    widgetCallback: WidgetCallback
  ) {
    data = categoryWidgetUiModel
    this.widgetCallback = widgetCallback
    // Both this view and ioScope follow the host lifecycle, which is how onResume and onPause
    // reach this view.
    widgetCallback.lifeCycle?.addObserver(this)
    widgetCallback.lifeCycle?.addObserver(ioScope)

    binding?.let {
      val items = categoryWidgetUiModel.items
      it.tvWidgetTitle.showWhenDataIsAvailable(categoryWidgetUiModel.title)
      it.rvWidgets.setVisibleOrGone(true)
      it.cvViewMore.setVisibleOrGone(categoryWidgetUiModel.ctaVisible)
      setRvMarginBottomIfRequired(categoryWidgetUiModel.ctaVisible)
      // The adapter and shared pool are attached only on the first bind that finds no adapter, so
      // later binds reuse them.
      if (it.rvWidgets.adapter == null) {
        setupRecyclerView()
        sharedPool?.let { pool ->
          (it.rvWidgets.layoutManager as? GridLayoutManager)?.recycleChildrenOnDetach = true
          it.rvWidgets.setRecycledViewPool(pool)
        }
      }

      if (categoryWidgetUiModel.ctaExpanded) {
        applyExpandedCta()
      } else {
        applyCollapsedCta()
      }
      // Example: 12 items with itemsToShow 8 shows 8 when collapsed and all 12 when expanded.
      adapter.setData(
        if (categoryWidgetUiModel.ctaExpanded) items
        else items.take(categoryWidgetUiModel.itemsToShow)
      )
      // The listener captures this model, and onCtaToggled flips model.ctaExpanded, so rebinding
      // the same model restores the chosen state.
      it.cvViewMore.setOnClickListener {
        onCtaToggled(categoryWidgetUiModel, items)
      }
    }
  }

  fun logCategoryViewed(map: Map<Any, List<Any>>) {
    // A missing key becomes the text "null", and a list value is sent as its toString form.
    val eventParams = mutableMapOf(
      "category_viewed" to (map["category_viewed"].toString()),
      "oos_flag" to (map["oos_flag"].toString()),
      "offer_label_text" to (map["offer_label_text"].toString()),
      "no_of_items_per_row" to data.itemsPerRow.toString(),
      "aspect_ratio" to (map["aspect_ratio"].toString()),
      "flow" to "null"
    ).addValueNullable(data.eventMeta)
    widgetCallback.logAnalytics(
      AnalyticsEvent.SP_CATEGORY_GRID_CATEGORY_VIEWED.value,
      eventParams
    )
  }

  /**
   * Each scroll event reads the grid's completely visible range and hands it to the tracking bus.
   */
  fun observeRecyclerFocus(recyclerViewScrollEvents: io.reactivex.Observable<Int>): io.reactivex.disposables.Disposable =
    recyclerViewScrollEvents
      .subscribeOn(DefaultSchedulersProvider.io)
      .subscribe {
        binding?.let {
          trackingBus.postFocusEvent(it.rvWidgets.getCompletelyVisibleRange())
        }
      }

  fun applyCollapsedCta() {
    binding?.titleText?.let {
      it.text = data.actionButton.getActionButtonText(context)
      it.setCompoundDrawablesRelativeWithIntrinsicBounds(
        leadingDrawable,
        null,
        viewMoreDrawable,
        null
      )
    }
  }

  /**
   * Needs itemsToShow no larger than list.size, or subList throws and the removed count turns
   * negative.
   */
  fun onCtaToggled(model: CategoryWidgetUiModel, list: List<CategoryWidgetItemUiModel>) {
    if (model.ctaExpanded) {
      applyCollapsedCta()
      val shownItems = list.take(model.itemsToShow)
      adapter.list = shownItems
      // Example: 12 items and itemsToShow 8 removes positions 8 through 11, which is 4 items.
      val removedCount = list.size - model.itemsToShow
      adapter.notifyItemRangeRemoved(model.itemsToShow, removedCount)
    } else {
      applyExpandedCta()
      // Appends the hidden tail, so the adapter list again matches list in order.
      val additionalItems = list.subList(model.itemsToShow, list.size)
      adapter.appendListAtEnd(additionalItems)
    }
    // Flipped last, because both branches above decide what to do from the state before the
    // toggle.
    model.ctaExpanded = !model.ctaExpanded
  }

  fun applyExpandedCta() {
    binding?.titleText?.let {
      it.text = data.expandedActionButton.getActionButtonText(context)
      it.setCompoundDrawablesRelativeWithIntrinsicBounds(
        leadingDrawable,
        null,
        viewLessDrawable,
        null
      )
    }
  }

  fun setupRecyclerView() {
    binding?.rvWidgets?.let {
      // The lazy manager is shared across calls, and its span lookup reads data.items, which lines
      // up with the adapter because the adapter always shows a prefix of those items.
      it.layoutManager = getGridLayoutManager().apply { spanSizeLookup = getSpanSizeLookUp() }
      if (it.adapter == null) {
        it.adapter = adapter
      }
      it.removeOldAndAddItemDecoration(spacingDecoration)
    }
  }

  fun bindScrollEvents() {
    getScrollEvents()?.let {
      disposables.add(observeRecyclerFocus(it))
    }
  }

  fun setProcessedCount(count: Int) {
    this.processedCount = count
  }

  private fun setRvMarginBottomIfRequired(show: Boolean) {
    binding?.rvWidgets?.let {
      // The 8dp gap under the grid is only added when the view-more card is shown.
      val bottomMargin = if (!show) 0 else context.dpToPx(8)
      it.setMargin(it.marginStart, it.marginTop, it.marginEnd, bottomMargin)
    }
  }

  private fun getGridLayoutManager() = gridLayoutManagerLazy.value
  private fun getScrollEvents() = binding?.rvWidgets?.observeScrollEvents()

  private fun getSpanSizeLookUp(): GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
      val item = data.items.getOrNull(position)
      // Example: spanCount 4 gives 15 of 60 spans, so four items fit in a row, and spanCount 3
      // gives 20. A position with no item takes 15. spanCount must be non-zero.
      return item?.let { 60 / it.spanCount } ?: 15
    }
  }

  /**
   * These lifecycle overrides only call the default no-op implementations.
   */
  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
  }

  override fun onStart(owner: LifecycleOwner) {
    super.onStart(owner)
  }

  override fun onStop(owner: LifecycleOwner) {
    super.onStop(owner)
  }

  /**
   * Adapter callbacks do nothing beyond the no-op defaults until bind sets widgetCallback, and
   * after that they are forwarded to it.
   */
  private class CategoryCallbackDelegate(private val view: CategoryV2WidgetView) :
    NoOpWidgetCallback(), AnalyticsLogger {
    override val lifeCycle: Lifecycle? get() {
      return if (view::widgetCallback.isInitialized) view.widgetCallback.lifeCycle
      else null
    }

    override fun logAnalytics(eventName: String, map: Map<String, String?>?) {
      super.logAnalytics(eventName, map)
      if (view::widgetCallback.isInitialized) {
        view.widgetCallback.logAnalytics(eventName, map)
      }
    }

    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
      super.onClick(action, resetAction)
      if (view::widgetCallback.isInitialized) {
        view.widgetCallback.onClick(action, resetAction)
      }
    }

    override fun onItemClicked(action: HomeScreenAction) {
      super.onItemClicked(action)
      if (view::widgetCallback.isInitialized) {
        // Item clicks are the only callback whose action is changed before forwarding, gaining the
        // source widget title and type.
        view.widgetCallback.onItemClicked(view.withSourceWidgetParams(action))
      }
    }
  }

  /**
   * Errors from the tracking bus are only printed, so a failure never reaches the UI.
   */
  private object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
      throwable.printStackTrace()
    }
  }

  /**
   * Binds the base home adapter to the delegate so its item events reach this view.
   */
  private class HomeCategoryAdapter(
    callback: CategoryCallbackDelegate, viewHolderFactory: WidgetViewHolderFactory
  ) : BaseHomeAdapter(
    widgetCallback = callback,
    viewHolderFactory = viewHolderFactory
  )

}
