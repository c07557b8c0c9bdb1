/*
 * A horizontally scrolling collection of image cells for one home-screen widget, with view and
 * scroll analytics. bind stores the widget model, callback, rank and logger, registers this view
 * as a lifecycle observer, and either shows a shimmer and requests a lazy load or renders the
 * title, subtitle and cells. setItemsAndPaging fills a one-row grid: "PAGINATE" pads to whole
 * pages of four with a snap helper and page indicator, and "SMOOTH" shows a scroll bar. While
 * resumed, scroll events feed the tracking bus, which gathers completely visible brand ids and
 * logs scroll and viewed events; pausing drops these subscriptions and takes the pending batch of
 * brand ids.
 */
package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calteria.pojo.sku.CalteriaRichText
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.ViewUtils
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.getCompletelyVisibleRange
import com.calteria.utils.observeHorizontalSwipe
import com.calteria.utils.observeScrollEvents
import `in`.core.LazyLoadAction
import `in`.core.TrackedItemsPositions
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.RVTrackingBus
import `in`.calteria.analytics.VisibleRange
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.removeOldAndAddItemDecoration
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.http.CalteriaMallImageCollectionItems
import `in`.calteria.home.http.EmptyCellWidget
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.home.utils.putKeys
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger
import snap.MatrixPagerSnapHelper as PagingSnapHelper
import widget.WidgetCallback
import app.ui.binding.ImageCollectionBinding
import app.home.ScalableWidget
import home.widget.banner.ImageCollection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import home.viewholders.WidgetViewHolderFactory
import app.analytics.AnalyticsLogger
import kotlin.math.ceil
import androidx.lifecycle.Lifecycle
import app.feedback.action.ScreenAction
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.action.HomeScreenAction
import io.reactivex.functions.Consumer
import json.adapters.WidgetModel
import widget.AnalyticsMeta
import widget.NoOpWidgetCallback
import widget.TrackingEvent

/**
 * bind must run before the view is attached, resumed or scrolled, because those paths read the
 * lateinit data, widgetCallback and widgetAnalytics, and reading an unset lateinit property
 * throws.
 */
class ImageCollectionWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    private lateinit var widgetCallback: WidgetCallback
    private lateinit var widgetAnalytics: AnalyticsLogger
    private var _binding: ImageCollectionBinding? = null
    /**
     * Throws until onFinishInflate has created the binding, so the view has to come from an
     * inflated layout.
     */
    val binding: ImageCollectionBinding
        get() = _binding!!
    private lateinit var data: ScalableWidget
    private val schedulers = DefaultSchedulersProvider
    /**
     * Distinct brand ids of every cell seen completely visible since this view was created; a set,
     * so an id seen twice counts once toward the batching thresholds.
     */
    private var trackedItems = hashSetOf<String>()
    /**
     * The last list handed to the adapter, padding cells included; setItemsAndPaging compares
     * against it to skip a redundant rebind.
     */
    private lateinit var items: List<Any>
    private var pagerSnapHelper: PagingSnapHelper? = null
    private var widgetRank: Int = 0
    /**
     * A quarter of the screen width, set only for a paginated collection of more than one page; it
     * sizes the padding cells and the snap helper.
     */
    private var cellWidth = 0

    /**
     * How many entries of trackedItems trackBrands has already taken into a batch; ids beyond this
     * count are still pending.
     */
    private var trackedCount: Int = 0

    /**
     * The latest batch of up to 18 brand ids taken by trackBrands; it is cleared at the start of
     * each batch.
     */
    val brandIds = arrayListOf<String>()
    private val disposables = CompositeDisposable()
    /**
     * Last completely visible index already sent in a page scroll event, so a scroll back or a
     * repeated range does not log again; reset on each bind.
     */
    private var lastReportedPosition = 0
    /**
     * Index of the first cell not yet logged as viewed; reset to 0 on each bind so a recycled view
     * logs its new data from the start.
     */
    private var lastViewedPosition = 0

    /**
     * Built on first use so the adapter and its listener capture this fully constructed layout.
     */
    private val imageCollectionWidgetAdapter: ImageCollectionAdapter by lazy {
        ImageCollectionAdapter(
            this,
            context,
            WidgetViewHolderFactory(),
            ImageCollectionAdapterListener(this)
        )
    }

    /**
     * Handles each visible range posted from scroll events. Example: range -1..5 with 4 adapter
     * items is clamped to 0..3; with an empty adapter last becomes -1 and the loop runs zero
     * times.
     */
    private var trackingBus = RVTrackingBus(
        onSuccess = { range: VisibleRange ->
            run {
                val collection = trackedItems
                val adapter = imageCollectionWidgetAdapter
                var first = range.firstCompletelyVisible
                var last = range.lastCompletelyVisible
                val visibleBrandIds = ArrayList<String>()
                if (first < 0) {
                    first = 0
                }
                if (last < 0) {
                    last = 0
                }
                if (last >= adapter.itemCount) {
                    last = adapter.itemCount - 1
                }
                // Collect brand ids of the completely visible cells, clamped to the adapter's bounds
                for (position in first..last) {
                    (adapter.list[position] as? CalteriaMallImageCollectionItems)?.brandId?.let {
                        visibleBrandIds.add(it)
                    }
                }
                collection.addAll(visibleBrandIds)
                // Scroll and viewed events are logged only once the first completely visible cell
                // is past index 0, meaning the user has scrolled away from the start.
                if (range.firstCompletelyVisible > 0) {
                    logPageScroll()
                    logWidgetViewed("widget_scroll")
                }
                // Takes a batch once at least 18 ids are pending: with trackedCount 0, a set of 18
                // passes (18 > 17) and a set of 17 does not.
                if (trackedItems.size > (17 + trackedCount)) {
                    trackBrands()
                }
            }
        },
        onError = {}
    )

    private val itemDecoration = ItemDecoration(context)

    /**
     * Gives the list negative horizontal margins equal to the widget's left and right padding,
     * 16dp when a side is null, so the cells can reach the screen edges; padding 12 on the left
     * becomes a -12dp margin. Nothing changes when padding is null or the params are not margin
     * params.
     */
    private fun setPaddingAndMargin(view: RecyclerView) {
        data.widgetStyling.padding?.let { padding ->
            view.layoutParams = view.layoutParams.apply {
                val vm = this as? ViewGroup.MarginLayoutParams
                vm?.setMargins(
                    ViewUtils.dpToPx(view.context, (padding.left ?: 16) * -1),
                    ViewUtils.dpToPx(view.context, 0),
                    ViewUtils.dpToPx(view.context, (padding.right ?: 16) * -1),
                    ViewUtils.dpToPx(view.context, 0)
                )
            }
        }
    }

    /**
     * Example: last completely visible index 5 after a previous report of 3 sends
     * "total_no_of_widget_viewed" as "6" and stores 5; a last index of 3 or less sends nothing.
     */
    private fun logPageScroll() {
        val lastPos = binding.imageList.getCompletelyVisibleRange().lastCompletelyVisible
        if (lastPos > lastReportedPosition) {
            widgetAnalytics.logAnalytics(
                AnalyticsEvent.PAGE_SCROLL_EVENT.value,
                mapOf(
                    "scroll_direction" to "left_to_right",
                    "total_no_of_widget" to "${data.items()?.size}",
                    "total_no_of_widget_viewed" to "${lastPos + 1}",
                    "widget_rank" to widgetRank.toString()
                ).addValueNullable(data.eventMeta())
            )
            lastReportedPosition = lastPos
        }
    }

    /**
     * "number_of_brands" holds the model's item count, or the text "null" when the model has no
     * items.
     */
    private fun logBrandSwipe() {
        val eventMeta = data.eventMeta()?.toMap()
        val properties = listOf(
            "number_of_brands" to "${data.items()?.size}"
        ).putKeys(eventMeta)
        widgetAnalytics.logAnalytics(
            AnalyticsEvent.DM_IMAGE_COLLECTION_SWIPE.value,
            properties
        )
    }

    /**
     * Logs the cells from lastViewedPosition through the last completely visible index in chunks
     * of ten, one event per chunk. Example: lastViewedPosition 0 and last index 23 give the
     * sublist 0 until 24, chunks of 10, 10 and 4, three events, then lastViewedPosition 24.
     */
    private fun logWidgetViewed(action: String) {
        data.items()?.let { list ->
            val lastPos = binding.imageList.getCompletelyVisibleRange().lastCompletelyVisible
            // Skips when nothing new is visible, including index -1 when no cell is completely
            // visible; the bounds are capped at the list size because visible indexes can fall on
            // padding cells that the model's list does not hold.
            if (lastPos - lastViewedPosition >= 0) {
                list.subList(
                    lastViewedPosition.coerceAtMost(list.size),
                    (lastPos + 1).coerceAtMost(list.size)
                ).chunked(10).forEach { eachList ->
                    val analyticsData = AnalyticsUtils.collectWidgetMeta(eachList)

                    widgetAnalytics.logAnalytics(
                        AnalyticsEvent.WIDGET_VIEWED.value,
                        mapOf(
                            "widget_viewed" to listOf(
                                "widget_title: ${data.eventMeta()?.get("widget_title")}",
                                "widget_index: $widgetRank"
                            ).toString(),
                            "action" to action,
                            "event_meta_data_visible_items" to analyticsData.visibleItems.toString(),
                            "length_widget_actual" to list.size.toString(),
                            "length_widget_viewed" to (lastPos + 1).toString(),
                            "event_meta_data_id" to analyticsData.ids.toString(),
                            "event_extra_item_disc_data" to analyticsData.extraItemDiscData.toString()
                        ).addValueNullable(data.eventMeta())
                    )
                }
                lastViewedPosition = lastPos + 1
                // Reports this widget's rank and the next position still to log to the screen's
                // callback.
                widgetCallback.onClick(TrackedItemsPositions(widgetRank, lastViewedPosition))
            }
        }
    }

    /**
     * Posts the current visible range once on subscription and again on every scroll emission; the
     * subscription runs on the io scheduler.
     */
    private fun observeRecyclerScroll(observable: Observable<Int>): Disposable {
        return observable.subscribeOn(schedulers.io).doOnSubscribe {
            trackingBus.postFocusEvent(binding.imageList.getCompletelyVisibleRange())
        }.subscribe {
            trackingBus.postFocusEvent(binding.imageList.getCompletelyVisibleRange())
        }
    }

    private fun setItemsAndPaging(items: List<Any>, widgetType: String) {
        val finalList = mutableListOf<Any>()
        finalList.addAll(items)
        // Pages of four, rounded up: 10 items give 2.5, so 3 pages, and in PAGINATE mode 12 - 10 =
        // 2 empty cells are appended; 3 items give one page, no padding and no paging.
        val value = finalList.size / 4.0f
        val sum = ceil(value).toInt()
        if (widgetType.equals("PAGINATE") &&
            sum > 1) {
            cellWidth = CalteriaUtils.getScreenWidth(context) / 4
            // Pad the last page with empty cells so every page holds 4 items
            repeat(sum * 4 - finalList.size) {
                finalList.add(EmptyCellWidget(true, width = cellWidth, height = cellWidth))
            }
        }
        // The comparison uses the padded list, so padding has to happen first for an unchanged
        // model to match the stored list.
        if (::items.isInitialized && this.items.deepEqualTo(finalList)) {
            CrashlyticsLogger.logger.info("Not setting the data into recycler view")
            return
        }

        this.items = finalList

        // A span count of 1 in the horizontal direction lays the cells out as a single scrolling
        // row.
        binding.imageList.layoutManager =
            GridLayoutManager(binding.imageList.context, 1, RecyclerView.HORIZONTAL, false)

        setPaddingAndMargin(binding.imageList)

        if (binding.imageList.adapter == null) {
            binding.imageList.adapter = imageCollectionWidgetAdapter
        }
        val adapter = imageCollectionWidgetAdapter.also { it.setData(this.items) }
        binding.imageList.adapter = adapter
        // Swaps out the previous decoration so repeated binds do not stack spacing.
        binding.imageList.removeOldAndAddItemDecoration(itemDecoration)

        if (widgetType.equals("PAGINATE") &&
            sum > 1) {
            // A present fling listener means a snap helper is already attached, so a rebind does
            // not attach a second one.
            if (binding.imageList.onFlingListener == null) {
                pagerSnapHelper = PagingSnapHelper(cellWidth, binding.imageList, 1, 4)
                    .also {
                        it.attachToRecyclerView(binding.imageList)
                    }
            }
        } else {
            // Detaches the snap helper from an earlier paginated bind so a non-paginated list
            // scrolls freely.
            pagerSnapHelper?.let {
                it.attachToRecyclerView(null)
            }
        }

        if (widgetType.equals("PAGINATE") && sum > 1) {
            binding.pageIndicator.visibility = View.VISIBLE
            binding.pageIndicator.itemsPerPage = 4
            binding.pageIndicator.totalPage = sum
            binding.pageIndicator.attachToRecyclerView(binding.imageList)
        } else {
            binding.pageIndicator.visibility = GONE
        }

        // The scroll bar appears only in SMOOTH mode with more than four items, since one page or
        // less gives sum 1.
        if (widgetType.equals("SMOOTH") && sum > 1) {
            binding.scrollBar.visibility = View.VISIBLE
            binding.scrollBar.recyclerView = binding.imageList
        } else {
            binding.scrollBar.visibility = GONE
        }
    }

    /**
     * Resets both logging positions because this view may be rebound to a different model. The
     * callback's tracking events drive DataAction for this rank.
     */
    fun bind(
        data: ImageCollection,
        widgetCallback: WidgetCallback,
        widgetRank: Int,
        analyticsHelper: AnalyticsLogger
    ) {
        this.widgetAnalytics = analyticsHelper
        this.widgetCallback = widgetCallback
        this.data = data
        this.widgetRank = widgetRank
        this.lastViewedPosition = 0
        this.lastReportedPosition = 0
        widgetCallback.lifeCycle?.addObserver(this)
        this.widgetCallback.observable(data).subscribe(DataAction(widgetRank, this))
        // A lazily loaded model hides the title, subtitle and list behind a shimmer and asks the
        // callback to fetch it by target URL and reference id; renderData is not called on this
        // path.
        if (data.needToLazyLoad()) {
            binding.subtitleText.setVisibility(false)
            binding.titleText.setVisibility(false)
            binding.imageList.setVisibility(false)
            binding.shimmerLayout.setVisibility(true)
            binding.shimmerLayout.startShimmer()
            widgetCallback.onClick(
                LazyLoadAction(
                    data.getLazyLoadData()?.targetUrl,
                    data.getLazyLoadData()?.reference_id
                )
            )
        } else {
            binding.shimmerLayout.setVisibility(false)
            binding.shimmerLayout.stopShimmer()
            renderData(data)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Built here because the child views exist only after inflation has finished.
        _binding = ImageCollectionBinding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Logs the collection-viewed event each time the view is attached, so a view reattached
        // while scrolling logs again.
        logCollectionViewed()
    }

    /**
     * Clears the scroll and swipe subscriptions, takes any pending batch of brand ids on an IO
     * coroutine, and stops the tracking bus until onResume.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        disposables.clear()
        CoroutineScope(Dispatchers.IO).launch {
            trackBrands()
        }
        trackingBus.unsubscribe()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Pairs with onPause: the bus and scroll subscriptions exist only while the lifecycle is
        // resumed, so each pause and resume cycle leaves a single set.
        trackingBus.subscribe()
        subscribeToScrollEvents()
    }

    fun subscribeToScrollEvents() {
        disposables.add(observeRecyclerScroll(getScrollEvents()))
        disposables.add(
            binding.imageList.observeHorizontalSwipe().observeOn(schedulers.io).subscribe {
                if (it == 1) {
                    logBrandSwipe()
                }
            }
        )
    }

    /**
     * Synchronized because it is called both from the tracking bus callback and from the IO
     * coroutine started in onPause. Example: trackedCount 0 and 20 ids give indexes 0 to 17 in
     * brandIds, a break at index 18 and trackedCount 18; the next call skips those 18, takes the
     * last 2 and sets trackedCount to 20.
     */
    @Synchronized
    private fun trackBrands(canDoIoWork: Boolean = true) {
        if (trackedItems.size <= trackedCount) {
            return
        }
        brandIds.clear()
        var idx = 0
        val iter = trackedItems.iterator()
        // Move the next batch of up to 18 not yet reported ids into brandIds
        while (iter.hasNext()) {
            when {
                idx < trackedCount -> iter.next()
                idx > (17 + trackedCount) -> break
                else -> brandIds.add(iter.next())
            }
            idx++
        }
        trackedCount = idx
        // With canDoIoWork false, the batch and count are updated but the title lookup is skipped.
        if (canDoIoWork.not()) {
            return
        }
        // Collects the title text of each batch cell, skipping cells without a title or text.
        val brandNames = ArrayList<String>()
        // The ids are the cells' brand ids (see the tracking bus), so each cell is found by its id.
        brandIds.forEach { brandId ->
            val cell = data.items()?.find { (it as? CalteriaMallImageCollectionItems)?.brandId == brandId }
            val title: CalteriaRichText? =
                (cell as CalteriaMallImageCollectionItems?)?.title
            if (title.isNotNull()) {
                (cell as CalteriaMallImageCollectionItems?)
                    ?.title?.text?.let {
                        brandNames.add(it)
                    }
            }
        }
    }

    /**
     * A null widget type falls back to "SCROLL", which matches neither "PAGINATE" nor "SMOOTH", so
     * neither paging nor a scroll bar is set up; a null item list leaves the current cells in
     * place.
     */
    fun renderData(data: ScalableWidget) {
        setTitle(data.title())
        setSubTitle(data.subtitle())
        data.items()?.let {
            setItemsAndPaging(it, data.widgetType() ?: "SCROLL")
        }
    }

    fun logCollectionViewed() {
        val eventMap = mutableMapOf<String, String>()
        // The brand count is sent as text, "null" when the model has no items.
        eventMap["number_of_brands"] = "${data.items()?.size}"
        eventMap["widget_rank"] = widgetRank.toString()
        widgetAnalytics.logAnalytics(
            AnalyticsEvent.DM_IMAGE_COLLECTION_VIEWED.value,
            eventMap.addValueNullable(data.eventMeta())
        )
    }

    private fun getScrollEvents(): Observable<Int> = binding.imageList.observeScrollEvents()

    private fun setSubTitle(data: String?) {
        binding.titleText.showWhenDataIsAvailable(data)
    }

    private fun setTitle(data: String?) {
        binding.subtitleText.showWhenDataIsAvailable(data)
    }

    companion object

    /**
     * The collection's cells, made by the widget factory; the layout and context are the
     * collection's own.
     */
    private class ImageCollectionAdapter(
        layout: ImageCollectionWidgetLayout,
        context: Context,
        factory: WidgetViewHolderFactory,
        callback: ImageCollectionAdapterListener
    ) : BaseHomeAdapter(widgetCallback = callback, viewHolderFactory = factory)

    /**
     * The cells' callback: forwards to the collection's widget callback once bind has set it;
     * before that, clicks are dropped and observable throws.
     */
    class ImageCollectionAdapterListener(
        private val layout: ImageCollectionWidgetLayout
    ) : NoOpWidgetCallback() {
        /**
         * Reports no lifecycle before bind has set the collection's callback.
         */
        override val lifeCycle: Lifecycle?
            get() = if (layout::widgetCallback.isInitialized) layout.widgetCallback.lifeCycle else null

        override fun observable(model: WidgetModel): Observable<TrackingEvent> {
            if (layout::widgetCallback.isInitialized) {
                return layout.widgetCallback.observable(model)
            }
            throw IllegalStateException(" callback isn't initialized yet")
        }

        override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
            if (layout::widgetCallback.isInitialized) layout.widgetCallback.onClick(action, resetAction)
        }

        override fun onItemClicked(action: HomeScreenAction) {
            if (layout::widgetCallback.isInitialized) layout.widgetCallback.onItemClicked(action)
        }

        override fun logAnalytics(eventName: String, map: Map<String, String?>?) {
            if (layout::widgetCallback.isInitialized) {
                // Every analytics call from a cell gets the collection's event meta added to its
                // properties.
                layout.widgetCallback.logAnalytics(eventName, map.addValueNullable(layout.data.eventMeta()))
            }
        }
    }

    /**
     * Adds no room between the cells: a paged collection's four cells fill the screen's width.
     */
    private class ItemDecoration(context: Context) : RecyclerView.ItemDecoration()

    /**
     * The screen's tracking events for this collection: once the page shows its rank and it was not
     * viewed before, its cells are logged as viewed (on the page's load when the page starts at the
     * first widget, else on its scroll).
     */
    private class DataAction(
        private val widgetRank: Int,
        private val layout: ImageCollectionWidgetLayout
    ) : Consumer<TrackingEvent> {
        override fun accept(event: TrackingEvent) {
            // Example: visible widgets 0..3 containing this rank log with "page_load"; visible
            // widgets 2..5 log with "page_scroll"; a rank already in the viewed indexes logs
            // nothing.
            if (event is AnalyticsMeta && event.visibleRangeOfWidgets.contains(widgetRank) &&
                !event.viewedWidgetIndexes.contains(widgetRank)
            ) {
                layout.logWidgetViewed(if (event.visibleRangeOfWidgets.first() == 0) "page_load" else "page_scroll")
            }
        }
    }
}
