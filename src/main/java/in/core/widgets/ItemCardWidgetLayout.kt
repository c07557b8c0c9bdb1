/*
 * A horizontal row of product cards that reports widget-viewed, item-impression and scroll
 * analytics through the host's WidgetCallback. bind stores the model and callback, registers the
 * layout as a lifecycle observer, subscribes to the host's tracking events and fills the
 * RecyclerView. onResume starts the tracking bus and a scroll subscription, both of which post the
 * completely visible range. The bus turns each range into SkuViewed records collected in
 * visiblePositions and passes them to AnalyticsUtils in batches. onPause stops both and flushes
 * impressions and a scroll event, and onDestroy clears every subscription.
 */
package `in`.core.widgets

import app.feedback.action.ScreenAction
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calteria.multimediamodule.video.factory.VideoFactory
import com.calteria.pojo.sku.ProductItem
import com.calteria.user.R
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.ViewUtils
import com.calteria.utils.findLastVisiblePosition
import com.calteria.utils.getCompletelyVisibleRange
import com.calteria.utils.observeScrollEvents
import app.ui.binding.ItemCardWidgetBinding
import `in`.core.TrackedItemsPositions
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.RVTrackingBus
import `in`.calteria.analytics.VisibleRange
import `in`.calteria.extensions.addToDispose
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.removeOldAndAddItemDecoration
import `in`.calteria.extensions.setAspectRatio
import `in`.calteria.extensions.setRoundedOutlineBounds
import `in`.calteria.extensions.setWidthPercentage
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.ListSkuWidget
import `in`.calteria.home.http.WrapperForProductItem
import `in`.calteria.home.uimodels.CardSkuItemUiModel
import `in`.calteria.home.uimodels.ItemCardWidgetUiModel
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import logging.AppLogger
import json.adapters.WidgetModel
import io.reactivex.Observable
import oblafen.CardSkuBinder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.WidgetViewHolderFactory
import widget.AnalyticsLogger
import widget.AnalyticsMeta
import widget.NoOpWidgetCallback
import widget.TrackingEvent
import widget.WidgetCallback
import analytics.SkuViewed
import kotlin.math.floor

/**
 * Needs to be inflated from XML, because the binding is only created in onFinishInflate. The host
 * lifecycle drives tracking through the DefaultLifecycleObserver callbacks.
 */
class ItemCardWidgetLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) :
  ConstraintLayout(context, attrs, defStyle), DefaultLifecycleObserver {
  /**
   * Holds the bind subscription and the scroll subscription, and is only cleared in onDestroy.
   */
  private val disposables = CompositeDisposable()
  /**
   * Kept so that a rebind removes and disposes the previous host subscription before adding a new
   * one.
   */
  private var bindDisposable: Disposable? = null
  /**
   * Removed in onPause so that each onResume adds a single fresh scroll subscription.
   */
  private var scrollDisposable: Disposable? = null
  private var _binding: ItemCardWidgetBinding? = null
  /**
   * Throws if read before onFinishInflate has run.
   */
  val binding: ItemCardWidgetBinding
    get() = _binding!!
  /**
   * The adapter and its callback both keep a reference to this layout, and they are only created
   * on first use.
   */
  private val adapterLazy = lazy {
    ItemCardAdapter(this, context, WidgetViewHolderFactory(), ItemCardCallback(this))
  }
  private val itemDecoration = Spacing(context)
  private lateinit var widgetCallback: WidgetCallback
  private lateinit var callback: AnalyticsLogger
  private val itemCardWidgetAdapter by adapterLazy
  /**
   * Stays -1 until bind supplies the widget's position in the host adapter.
   */
  private var rank = -1
  private lateinit var uiModel: ItemCardWidgetUiModel
  /**
   * Index just past the last card already reported as viewed; the host's AnalyticsMeta seeds it.
   */
  private var viewedPosition = 0
  /**
   * Index just past the last card already reported in a page-scroll event.
   */
  private var lastScrollPosition = 0
  /**
   * The LinkedHashSet keeps insertion order and ignores records that are equal to ones already
   * present, so re-posting the same range does not grow it.
   */
  private var visiblePositions = LinkedHashSet<SkuViewed>()
  /**
   * Offset into visiblePositions that pickOffset returns after each send; it is the starting point
   * for the next batch.
   */
  private var trackedCount = 0
  /**
   * Errors from the tracking bus are printed rather than propagated.
   */
  private object ErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
      it.printStackTrace()
    }
  }

  /**
   * Clamps the posted range to the adapter. A negative bound becomes 0, and a last index of 5 with
   * 3 items becomes 2. With an empty adapter last becomes -1, so the loop does nothing.
   */
  private val trackingBus =
    RVTrackingBus(
      onSuccess = { visibleRange: VisibleRange ->
        val adapter = itemCardWidgetAdapter
        val first = visibleRange.firstCompletelyVisible.coerceAtLeast(0)
        var last = visibleRange.lastCompletelyVisible.coerceAtLeast(0)
        if (last >= adapter.itemCount) {
          last = adapter.itemCount - 1
        }
        val items = ArrayList<SkuViewed>()
        for (position in first..last) {
          // Each position yields one record. The exception is WrapperForProductItem, which yields
          // one record per packed ProductItem, all tagged with the same position. Other item types
          // are skipped.
          when (val item = adapter.list[position]) {
            is ProductItem ->
              items.add(AnalyticsUtils.createItemData(item, position.toString()))
            is ListSkuWidget ->
              items.add(AnalyticsUtils.createItemData(item.productItem, position.toString()))
            is WrapperForProductItem -> for (packed in item.listOfPackedProducts) {
              if (packed is ProductItem) {
                items.add(AnalyticsUtils.createItemData(packed, position.toString()))
              }
            }
            is CardSkuItemUiModel ->
              items.add(AnalyticsUtils.createItemData(item.productItem, position.toString()))
          }
        }
        visiblePositions.addAll(items)
        trackImpressions(false)
      },
      onError = ErrorLogger
    )

  // Capped at the last adapter position
  private fun getLastViewedPosition() =
    (binding.recyclerView.findLastVisiblePosition() - 1)
      .coerceAtMost(binding.recyclerView.getCompletelyVisibleRange().lastCompletelyVisible)

  /**
   * Does nothing when the new items deep-equal the current data set; otherwise it installs a
   * one-row horizontal grid and the data.
   */
  private fun setupRecyclerView(items: List<CardSkuItemUiModel>) {
    if (itemCardWidgetAdapter.dataSet.deepEqualTo(items)) {
      AppLogger.i("Not setting items in widget since data is same.")
      return
    }
    binding.recyclerView.apply {
      layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
      if (adapter == null) {
        adapter = itemCardWidgetAdapter
      }
      itemCardWidgetAdapter.setData(items)
      adapter = itemCardWidgetAdapter
      // Swaps out the previous decoration so that rebinding never stacks Spacing offsets.
      removeOldAndAddItemDecoration(itemDecoration)
    }
    val padding = uiModel.styling().padding

    // Negative side margins equal to the styling padding (16dp when absent) let the row extend
    // past the parent's padding. For example, a left padding of 12 gives a left margin of -12dp.
    binding.recyclerView.updateLayoutParams {
      (this as? ViewGroup.MarginLayoutParams)?.setMargins(
        ViewUtils.dpToPx(context, (padding?.let { it.left } ?: 16) * -1),
        ViewUtils.dpToPx(context, 0),
        ViewUtils.dpToPx(context, (padding?.let { it.right } ?: 16) * -1),
        ViewUtils.dpToPx(context, 0)
      )
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = ItemCardWidgetBinding.bind(this)
  }

  /**
   * The callback, model and rank are assigned first, because the subscription, trackWidgetViewed
   * and the adapter's view creation all read them.
   */
  fun bind(data: ItemCardWidgetUiModel, widgetCallback: WidgetCallback, positionInAdapter: Int) {
    this.widgetCallback = widgetCallback
    callback = widgetCallback
    this.uiModel = data
    rank = positionInAdapter
    widgetCallback.lifeCycle?.addObserver(this)
    bindDisposable?.let { disposables.remove(it) }
    // Reacts only to AnalyticsMeta events whose visible widget range includes this widget. It
    // restores viewedPosition from the host (0 if absent) and skips widgets already marked viewed.
    // The action is page_load when the visible range starts at widget 0, otherwise page_scroll.
    widgetCallback.observable(data).subscribe {
      if (it is AnalyticsMeta) {
        if (it.visibleRangeOfWidgets.contains(positionInAdapter)) {
          viewedPosition = it.widgetsLastTrackedPositions[positionInAdapter] ?: 0
          if (it.viewedWidgetIndexes.contains(positionInAdapter)) return@subscribe
          if (it.visibleRangeOfWidgets.first() == 0) {
            trackWidgetViewed("page_load")
          } else {
            trackWidgetViewed("page_scroll")
          }
        }
      }
    }.also { bindDisposable = it }.addToDispose(disposables)
    setupRecyclerView(data.productItems)
  }

  /**
   * Logs only when the last completely visible card is at or beyond viewedPosition. For example,
   * with viewedPosition 0 and last visible 2, it logs length 3 and moves viewedPosition to 3.
   */
  private fun trackWidgetViewed(action: String) {
    val productItems = uiModel.productItems
    val lastVisiblePosition =
      binding.recyclerView.getCompletelyVisibleRange()
        .lastCompletelyVisible
    if (lastVisiblePosition - viewedPosition >= 0) {
      widgetCallback.logAnalytics(
        AnalyticsEvent.WIDGET_VIEWED.value, mapOf(
          "widget_viewed" to listOf(
            "widget_title: ${uiModel.eventMeta?.get("widget_title")}",
            "widget_index: $rank"
          ).toString(),
          "action" to action, "length_widget_actual" to productItems.size
            .toString(), "length_widget_viewed" to (lastVisiblePosition + 1).toString()
        ).addValueNullable(uiModel.eventMeta)
      )
      viewedPosition = lastVisiblePosition + 1
      with(widgetCallback) {
        // Reports rank and the new viewedPosition to the host, presumably so a later AnalyticsMeta
        // can restore them.
        this.onClick(TrackedItemsPositions(rank, viewedPosition))
      }
    }
  }

  /**
   * Synchronized so that a bus callback and onPause cannot interleave their updates of
   * trackedCount. The bus passes false, and onPause uses the default true.
   */
  @Synchronized private fun trackImpressions(onDestroy: Boolean = true) {
    val analyticsUtils = AnalyticsUtils
    // Returns without sending when isWithinLimit judges the pending count and trackedCount to be
    // within its limit.
    if (analyticsUtils.isWithinLimit(visiblePositions.size, trackedCount, onDestroy)) return
    analyticsUtils.sendItemsInBatches(
      trackedCount, visiblePositions, mapOf(
        "widget_rank" to rank.toString(), "widget_name" to uiModel.eventMeta?.get("widget_title"),
        "widget_type" to uiModel.viewTypeForBaseAdapter
      )
        .addValueNullable(widgetCallback.globalAnalyticsAttributes),
      uiModel.eventMeta, onDestroy
    )
    trackedCount = analyticsUtils.pickOffset(visiblePositions.size, trackedCount, onDestroy)
  }

  /**
   * Uses the last visible index minus one, capped at the last completely visible index. With
   * lastScrollPosition 0 and that index at 4, it logs 5 viewed, and the next event needs at least
   * index 5.
   */
  private fun trackPageScroll() {
    val lastVisiblePosition = getLastViewedPosition()
    if (lastVisiblePosition >= lastScrollPosition) {
      widgetCallback.logAnalytics(
        AnalyticsEvent.PAGE_SCROLL_EVENT.value, mapOf(
          "scroll_direction" to "left_to_right",
          "total_no_of_widget" to uiModel.productItems.size.toString(),
          "total_no_of_widget_viewed" to (lastVisiblePosition + 1).toString(),
          "widget_rank" to rank.toString(),
          "widget_name" to uiModel.eventMeta?.get("widget_title")
        ).addValueNullable(uiModel.eventMeta)
      )
      lastScrollPosition = lastVisiblePosition + 1
    }
  }

  /**
   * Posts the visible range once on subscription and again on every scroll emission. Subscription
   * happens on the io scheduler.
   */
  fun Observable<Int>.observeFocusEvents() =
    this.subscribeOn(DefaultSchedulersProvider.io).doOnSubscribe {
      trackingBus.postFocusEvent(
        binding.recyclerView.getCompletelyVisibleRange()
      )
    }.subscribe {
      trackingBus.postFocusEvent(
        binding.recyclerView.getCompletelyVisibleRange()
      )
    }

  /**
   * Each read builds a new scroll observable from the RecyclerView.
   */
  private val scrollEvents get() = binding.recyclerView.observeScrollEvents()
  private fun subscribeScrollEvents() {
    disposables.add(scrollEvents.observeFocusEvents().also { scrollDisposable = it })
  }

  override fun onResume(owner: LifecycleOwner) {
    trackingBus.subscribe()
    subscribeScrollEvents()
  }

  /**
   * The bus and the scroll subscription are stopped before the flush, so no new records are added
   * while impressions and the scroll event are sent.
   */
  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
    trackingBus.unsubscribe()
    scrollDisposable?.let { disposables.remove(it) }
    trackImpressions()
    trackPageScroll()
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
    // clear disposes the subscriptions but leaves the container usable if the layout is bound
    // again.
    disposables.clear()
  }

  companion object {}

  private class ItemCardAdapter(
    private val layout: ItemCardWidgetLayout,
    private val appContext: Context, factory: WidgetViewHolderFactory,
    callback: ItemCardWidgetLayout.ItemCardCallback
  ) : BaseHomeAdapter(
    widgetCallback = callback,
    viewHolderFactory = factory
  ) {
    /**
     * Sizing is applied only to CardSkuBinder views and is read from the model when the holder is
     * created. With noOfItems 2.5, a card gets width 0.4 and spacing 48dp, and its media view gets
     * the same width plus the model's aspect ratio. Corners are rounded to cardSkuItemRadius dp
     * and clipped to that outline.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWidgetViewHolder {
      val holder = super.onCreateViewHolder(parent, viewType)
      holder.itemView.takeIf { it is CardSkuBinder }?.apply {
        val aspectRatio = layout.uiModel.aspectRatio
        val noOfItems = layout.uiModel.noOfItems
        val spacing = calculateSpacing(noOfItems)
        val widthPercentage = 1 / noOfItems
        setWidthPercentage(widthPercentage, CalteriaUtils.dpToPxRounded(spacing, holder.itemView.context))
        val mediaLayout = (this as CardSkuBinder).multimediaView()
        mediaLayout.setWidthPercentage(widthPercentage, CalteriaUtils.dpToPxRounded(spacing, holder.itemView.context))
        mediaLayout.setAspectRatio(aspectRatio)
        setRoundedOutlineBounds(
          ViewUtils.dpToPx(
            appContext,
            layout.uiModel.cardSkuItemRadius
          ).toFloat()
        )
        clipToOutline = true
      }

      return holder
    }

    override fun onBindViewHolder(
      holder: BaseWidgetViewHolder,
      viewPosition: Int
    ) {
      super.onBindViewHolder(holder, viewPosition)
    }

    /**
     * Adds one 16dp step per whole visible card, plus 16dp; for example, 3.0 gives 64.
     */
    fun calculateSpacing(noOfItems: Float) =
      (floor(noOfItems.toDouble()) * 16 + 16).toInt()
  }

  /**
   * The first card gets double margin_8 on its left, the last card gets double on its right, and
   * every other side gets a single margin_8. A lone card gets double on both sides.
   */
  class Spacing(context: Context) : RecyclerView.ItemDecoration() {
    private val spacing: Int = context.resources.getDimensionPixelSize(R.dimen.margin_8)
    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
    ) {
      super.getItemOffsets(outRect, view, parent, state)
      val isHeaderPosition = parent.getChildAdapterPosition(view) == 0
      val isFooterPosition =
        parent.adapter?.itemCount?.minus(1) == parent.getChildAdapterPosition(view)
      outRect.apply {
        bottom = 0
        left = if (isHeaderPosition) spacing * 2 else spacing
        right = if (isFooterPosition) spacing * 2 else spacing
        top = 0
      }
    }
  }

  /**
   * Relays child card callbacks to the host only after bind has set widgetCallback. Before that,
   * lifeCycle and mediaFactory return null, logging and clicks are dropped, and observable throws.
   */
  class ItemCardCallback(
    private val layout: ItemCardWidgetLayout
  ) : NoOpWidgetCallback(), AnalyticsLogger {
    override val lifeCycle: Lifecycle? get() {
      if (layout::widgetCallback.isInitialized) {
        return layout.widgetCallback.lifeCycle
      }
      return null
    }

    override fun observable(model: WidgetModel): Observable<TrackingEvent> {
      if (layout::widgetCallback.isInitialized) {
        return layout.widgetCallback.observable(model)
      }
      throw IllegalStateException(" callback isn't initialized yet")
    }

    /**
     * Merges this widget's eventMeta into each child event's attributes before passing them to the
     * host.
     */
    override fun logAnalytics(eventName: String, map: Map<String, String?>?) {
      if (layout::widgetCallback.isInitialized) {
        layout.widgetCallback.logAnalytics(
          eventName,
          map.addValueNullable(layout.uiModel.eventMeta)
        )
      }
    }

    override fun onClick(action: ScreenAction, resetAction: () -> kotlin.Unit) {
      if (layout::widgetCallback.isInitialized) layout.widgetCallback.onClick(action, resetAction)
    }

    override fun onItemClicked(action: HomeScreenAction) {
      if (layout::widgetCallback.isInitialized) {
        layout.widgetCallback.onItemClicked(action)
      }
    }

    override val mediaFactory: VideoFactory? get() {
      if (layout::widgetCallback.isInitialized) {
        return layout.widgetCallback.mediaFactory
      }
      return null
    }
  }
}
