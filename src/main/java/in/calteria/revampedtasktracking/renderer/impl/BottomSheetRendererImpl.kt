/*
 * Drives a task-tracking bottom sheet whose view is a RecyclerView; position 0 holds a
 * BottomSheetHeaderData that is changed in place and redrawn with notifyItemChanged.
 * initializeRecyclerView builds the adapter on its first call only, registers the sheet callback
 * and, after the first layout, sets the half-expanded state and a peek height measured from the
 * header. Sheet state and slide changes, header height changes and viewed widgets are all reported
 * through eventDispatcher. onResume subscribes the tracking bus and a scroll observer that feeds
 * it visible ranges; onPause clears the shared CompositeDisposable, which also cancels any pending
 * header timers.
 */
package `in`.calteria.revampedtasktracking.renderer.impl

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.view.ViewTreeObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.calteria.faq.ResultForCancelTask
import com.calteria.utils.AppPreferences
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.getCompletelyVisibleRange
import com.calteria.utils.ViewUtils.getNavigationBarHeight
import com.calteria.utils.observeScrollEvents
import logging.AppLogger as DebugLogger
import app.tracking.WidgetDiff
import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.RVTrackingBus
import `in`.calteria.extensions.executeAfterAllAnimationsAreFinished
import `in`.calteria.extensions.isNotNull
import `in`.calteria.home.http.CalteriaGyanWidget
import `in`.calteria.home.http.CalteriaOfferWidget
import `in`.calteria.home.http.GenericInfoCollapsibleWidget
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEvent
import `in`.calteria.revampedtasktracking.adapter.TaskTrackingRecyclerViewAdapter
import `in`.calteria.revampedtasktracking.adapter.TrackOrderItemAnimator
import `in`.calteria.revampedtasktracking.data.remotemodels.BottomSheetHeaderData
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackEtaCard
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackInfo
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackingStatus
import `in`.calteria.revampedtasktracking.helper.BottomSheetHeightCalculator
import `in`.calteria.revampedtasktracking.helper.CancelTaskHelper
import `in`.calteria.revampedtasktracking.helper.CalteriaProgressButtonHelper
import `in`.calteria.revampedtasktracking.renderer.BottomSheetRenderer
import `in`.calteria.revampedtasktracking.viewholderimpl.TrackOrderViewHolderFactoryImpl
import `in`.calteria.revampedtasktracking.viewmodel.BottomSheetHeaderHeightChangedEvent
import `in`.calteria.revampedtasktracking.viewmodel.BottomSheetSlideEvent
import `in`.calteria.revampedtasktracking.viewmodel.BottomSheetStateChangedEvent
import `in`.calteria.revampedtasktracking.viewmodel.DelayMessageEvent
import `in`.calteria.revampedtasktracking.viewmodel.TaskCancelledRemoteEvent
import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent
import `in`.calteria.revampedtasktracking.viewmodel.WidgetViewedEvent
import `in`.calteria.store.base.EventDispatcher
import `in`.calteria.util.performance.PerformanceLoggerLayoutManager
import java.util.concurrent.TimeUnit
import logging.AppLogger
import json.adapters.WidgetModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import widget.WidgetCallback

class BottomSheetRendererImpl(
    taskId: String,
    private val bottomSheet: View,
    private val backDrop: View,
    private val disposables: CompositeDisposable,
    private val widgetCallback: WidgetCallback,
    private val eventDispatcher: EventDispatcher<TaskEvent>
) : BottomSheetRenderer,
    LifecycleObserver {

    private val recyclerView: RecyclerView
    /**
     * Holds the first-run hint flags, so each hint is shown once per stored preference rather than
     * once per renderer.
     */
    private val preferences = AppPreferences.getInstance()
    private var adapter: TaskTrackingRecyclerViewAdapter? = null
    private val layoutManager: PerformanceLoggerLayoutManager

    /**
     * Lazy, so the helper is only built when a cancel result is first handled.
     */
    private val cancelTaskHelper: CancelTaskHelper by lazy {
        CancelTaskHelper(bottomSheet.context, taskId)
    }
    private val navigationBarHeight: Int
    /**
     * Ids of every eligible widget ever seen fully visible; it only grows while this renderer
     * lives.
     */
    private val trackedWidgets: MutableSet<String> = HashSet()
    /**
     * Ids already reported, so each widget posts WidgetViewedEvent at most once per renderer,
     * however often it scrolls back into view.
     */
    private val loggedWidgets: MutableSet<String> = HashSet()

    private var trackingBus = RVTrackingBus(
        onSuccess = { firstLastVisibleItemObject ->
            adapter?.let { adapter ->
                var firstVisible = firstLastVisibleItemObject.firstCompletelyVisible
                var lastVisible = firstLastVisibleItemObject.lastCompletelyVisible
                val widgetIds = ArrayList<String>()
                // Clamp the visible range to the adapter's bounds
                if (firstVisible < 0) {
                    // Example: a reported range of -1..12 with 10 items becomes 0..9; with no
                    // items lastVisible ends at -1 and the loop below does nothing.
                    firstVisible = 0
                }
                if (lastVisible < 0) {
                    lastVisible = 0
                }
                if (lastVisible >= adapter.itemCount) {
                    lastVisible = adapter.itemCount - 1
                }
                for (position in firstVisible..lastVisible) {
                    val widget = adapter.list[position]
                    // Only these three widget kinds are counted as viewed; other rows in the range
                    // are skipped.
                    if (widget is CalteriaGyanWidget || widget is GenericInfoCollapsibleWidget || widget is CalteriaOfferWidget) {
                        widgetIds.add((widget as VersionedWidgetInterface).widgetId())
                    }
                }
                trackedWidgets.addAll(widgetIds)
            }
            for (trackedWidgetId in trackedWidgets) {
                if (!loggedWidgets.contains(trackedWidgetId)) {
                    loggedWidgets.add(trackedWidgetId)
                    eventDispatcher.postEvent(WidgetViewedEvent(trackedWidgetId))
                }
            }
        },
        onError = { throwable -> throwable.printStackTrace() }
    )

    init {
        layoutManager = PerformanceLoggerLayoutManager(this.bottomSheet.context, RecyclerView.VERTICAL, false)
        // The sheet view must itself be a RecyclerView, otherwise construction fails with a
        // ClassCastException.
        this.recyclerView = bottomSheet as RecyclerView
        navigationBarHeight = getNavigationBarHeight(this.bottomSheet.context)
        // With no lifecycle the observer is never added, so onResume never runs and neither view
        // tracking nor scroll listening starts.
        widgetCallback.lifeCycle?.addObserver(this)
    }

    /**
     * Declared after init but only used once initializeRecyclerView registers it, by which point
     * it is assigned.
     */
    private val bottomSheetCallback: CalteriaBottomSheetBehaviour.BottomSheetCallback =
        object : CalteriaBottomSheetBehaviour.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, state: Int) {
                AppLogger.e("Bottom state $state")
                // The first-run hint is updated before the state event is posted, for every state
                // including drags and settles.
                loadBottomSheetFTUE(state)
                eventDispatcher.postEvent(
                    BottomSheetStateChangedEvent(
                        state,
                        CalteriaBottomSheetBehaviour.from(bottomSheet).halfExpandedSlideOffset
                    )
                )
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                AppLogger.e("Bottom SLIDE : $slideOffset")
                val ratio =
                    CalteriaBottomSheetBehaviour.from(bottomSheet).halfExpandedRatio
                eventDispatcher.postEvent(BottomSheetSlideEvent(slideOffset, ratio))
            }
        }

    override fun initializeRecyclerView(
        models: List<WidgetModel>, widgetCallback: WidgetCallback
    ) {
        // Below check is done to maintain old state of the recycler view
        if (adapter.isNotNull()) {
            adapter!!.setData(models)
        } else {
            // The first call wires the adapter, the sheet callback and the layout listener; later
            // calls above only swap data, so none of these are registered twice.
            adapter = TaskTrackingRecyclerViewAdapter(
                widgetCallback, TrackOrderViewHolderFactoryImpl<WidgetModel>(), models
            )
            recyclerView.let {
                it.run {
                    setHasFixedSize(true)
                    itemAnimator = TrackOrderItemAnimator()
                    // Inside run the bare name would mean the RecyclerView's own property, so the
                    // qualified this is needed to reach the renderer's field.
                    layoutManager = this@BottomSheetRendererImpl.layoutManager
                    adapter = this@BottomSheetRendererImpl.adapter
                }
            }
            setMapBehaviourWithBottomSheet()

            // Place this at last
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing itself first means the sheet is set up once, and only after
                    // children are laid out, since header height is read from measured child
                    // views.
                    recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    startLoadingBottomSheet()
                }
            })
        }
    }

    override fun reloadBottomSheet() {
    }

    private fun setMapBehaviourWithBottomSheet() {
        CalteriaBottomSheetBehaviour.from(bottomSheet)
            .addBottomSheetCallback(bottomSheetCallback)
    }

    private fun startLoadingBottomSheet() {
        val bottomSheetBehavior = CalteriaBottomSheetBehaviour.from(bottomSheet)

        // Making the bottom sheet half expandable
        bottomSheetBehavior.halfExpandedRatio =
            BottomSheetHeightCalculator.halfExpandedRatio
        bottomSheetBehavior.isFitToContents = false
        bottomSheet.visibility = View.VISIBLE
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        val headerHeight = BottomSheetHeightCalculator.getHeightOfFirstNChildren(
            recyclerView,
            NUM_OF_HEADERS
        )
        // Example: a 48 navigation bar plus the 60 buffer plus a 200 header gives a peek height of
        // 308.
        bottomSheetBehavior.peekHeight =
            navigationBarHeight + BUFFER_PEEK_BOTTOM_SHEET_HEIGHT + headerHeight
        // Waits ACTION_BAR_ANIMATION_DELAY on the main thread before posting; if onPause clears
        // disposables first, neither this event nor the hint update fires.
        val dis = Observable.timer(
            ACTION_BAR_ANIMATION_DELAY,
            TimeUnit.MILLISECONDS
        )
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                eventDispatcher.postEvent(
                    BottomSheetStateChangedEvent(
                        6,
                        bottomSheetBehavior.halfExpandedSlideOffset,
                        bottomSheetBehavior.peekHeight,
                        headerHeight
                    )
                )
                // The swipe hint shows only while the flag is unset; the flag is then set, so
                // later loads clear the hint instead.
                if (preferences.isTrackOrderBottomsheetFtue) {
                    modifyHeaderForFTUE(null)
                } else {
                    modifyHeaderForFTUE("SWIPE DOWN FOR FULL SCREEN VIEW")
                    preferences.setTrackOrderBottomsheetFtue(true)
                }
            }
        disposables.add(dis)
        recyclerView.scrollToPosition(0)
    }

    /**
     * The collapsed-state hint shows only on the first collapse ever recorded; any other state
     * clears whatever hint is showing.
     */
    override fun loadBottomSheetFTUE(state: Int) {
        if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            if (preferences.isTrackOrderBottomsheetCollapsedFtue) {
                modifyHeaderForFTUE(null)
            } else {
                modifyHeaderForFTUE("TAP/SWIPE FOR NORMAL VIEW")
                preferences.setTrackOrderBottomsheetCollapsedFtue(true)
            }
        } else {
            modifyHeaderForFTUE(null)
        }
    }

    /**
     * Requires a non-empty list whose position 0 is a BottomSheetHeaderData; the same holds for
     * every header-editing method below.
     */
    private fun modifyHeaderForFTUE(ftueText: String?) {
        adapter?.let { adapter ->
            val headerData = adapter.list[FIRST_ITEM] as BottomSheetHeaderData
            // Skips the rebind when the text is unchanged, including null to null, so repeated
            // state callbacks do not redraw the header.
            if (ftueText == headerData.bottomSheetFTUEData) return
            headerData.bottomSheetFTUEData = ftueText
            adapter.notifyItemChanged(
                FIRST_ITEM
            )
        }
    }

    /**
     * The lock covers only scheduling the block; the diff itself runs later, once the item
     * animator is idle.
     */
    @Synchronized
    override fun loadWidgetUpdates(diffUtil: WidgetDiff) {
        DebugLogger.debug("Diff events ${diffUtil.events}")
        // try to execute after the animations are executed
        recyclerView.executeAfterAllAnimationsAreFinished {
            // Index 0 always holds the BottomSheetHeaderData header, so diff positions are shifted by one.
            this@BottomSheetRendererImpl.adapter?.applyWidgetDiff(diffUtil, 1)
            // Returns to the top after every diff so the header stays in view.
            recyclerView.scrollToPosition(FIRST_ITEM)
        }
    }

    /**
     * For updating the bottom sheet header only
     *
     */
    override fun loadHeaderUpdates(trackInfo: TrackInfo) {
        // Changes only tracking status and SOS button data; all other header fields keep their
        // current values.
        adapter?.let { adapter ->
            val headerData = adapter.list[FIRST_ITEM] as BottomSheetHeaderData
            headerData.trackingStatus = trackInfo.data.trackingStatus
            headerData.sosButtonData = trackInfo.data.sosButtonData
            adapter.notifyItemChanged(FIRST_ITEM)
        }
    }

    override fun changeBottomSheetState(newState: Int) {
        val behavior = CalteriaBottomSheetBehaviour.from(
            bottomSheet
        )
        behavior.setState(newState)
    }

    override fun updateTrackEtaCard(trackEtaCard: TrackEtaCard?) {
        adapter?.let { adapter ->
            val headerData = adapter.list[FIRST_ITEM] as BottomSheetHeaderData
            headerData.trackEtaCard = trackEtaCard
            adapter.notifyItemChanged(FIRST_ITEM)
            val behavior = CalteriaBottomSheetBehaviour.from(bottomSheet)
            // After one second, on the main thread, the sheet settings are reapplied and the peek
            // height is recomputed from the header alone, since the new ETA card may have changed
            // its height.
            val delay2s: Disposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    behavior.halfExpandedRatio = BottomSheetHeightCalculator.halfExpandedRatio
                    behavior.isFitToContents = false
                    bottomSheet.visibility = View.VISIBLE

                    // Setting peek height to accommodate layout updates
                    val height = BottomSheetHeightCalculator.getHeightOfFirstNChildren(recyclerView, 1)
                    behavior.peekHeight = navigationBarHeight + BUFFER_PEEK_BOTTOM_SHEET_HEIGHT + height

                    // End: Setting peek height to accommodate layout updates
                    eventDispatcher.postEvent(BottomSheetHeaderHeightChangedEvent(behavior.halfExpandedSlideOffset, behavior.state, behavior.peekHeight, height))
                    // The delay message may be null when the card or its data is null; it is
                    // posted as is.
                    eventDispatcher.postEvent(DelayMessageEvent(trackEtaCard?.data?.delayMessage))
                }
            disposables.add(delay2s)
        }
    }

    override fun animateToggleButton(trackingStatus: TrackingStatus) {
        adapter?.let { adapter ->
            val headerData = adapter.list[FIRST_ITEM] as BottomSheetHeaderData
            headerData.trackingStatus = trackingStatus
            // Only set to true here; this renderer never resets it.
            headerData.animateToggleButton = true
            adapter.notifyItemChanged(FIRST_ITEM)
        }
    }

    override fun handleCancelTaskResult(intentData: Bundle?) {
        var cancelTaskResult: ResultForCancelTask? = null
        if (intentData != null) {
            // Android 13 and above use the typed lookup; older versions read an untyped Parcelable
            // and cast it safely, so a value of another type becomes null.
            cancelTaskResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intentData.getParcelable(
                    "cancel_task", ResultForCancelTask::class.java
                )
            } else {
                intentData.getParcelable<Parcelable>("cancel_task") as? ResultForCancelTask
            }
        }
        // A null bundle or missing entry passes null to the helper, which chooses the success or
        // failure path.
        cancelTaskHelper.handleCancelTaskResult(cancelTaskResult,
            {
                // The reason may be null; it is logged under the same key either way.
                val reasonOfCancellation = cancelTaskResult?.reason
                val props = mapOf("reason_of_cancellation" to reasonOfCancellation)
                widgetCallback.logAnalytics(
                    AnalyticsEvent.TASK_CANCELLATION.value, props
                )
                eventDispatcher.postEvent(TaskCancelledRemoteEvent)
            },
            {
                // The failure path shows the helper's message as a toast and posts no event.
                CalteriaUtils.showToast(bottomSheet.context, it)
            }
        )
    }

    override fun hideActionButtonLoader(
        widgetId: String, taskId: String, isWidgetUpdated: Boolean
    ) {
        // Nothing happens, and no event is posted, when the adapter has not been created yet.
        adapter?.let {
            CalteriaProgressButtonHelper.findAndUpdateTheWidget(
                it,
                widgetId,
                isWidgetUpdated
            )
            if (isWidgetUpdated) {
                eventDispatcher.postEvent(OrderListingEvent.ForceUpdateTaskComponentEvent(taskId))
            }
        }
    }

    override fun setRecenterStatus(hideRecenter: Boolean) {
        adapter?.let { adapter ->
            val headerData = adapter.list[FIRST_ITEM] as BottomSheetHeaderData
            // The parameter is inverted: passing true hides the button.
            headerData.showRecenterButton = !hideRecenter
            adapter.notifyItemChanged(FIRST_ITEM)
        }
    }

    override fun setHeaderAlpha(alpha: Float) {
        adapter?.let { adapter ->
            val headerData = adapter.list[FIRST_ITEM] as BottomSheetHeaderData
            headerData.headerAlpha = alpha
            adapter.notifyItemChanged(FIRST_ITEM)
        }
    }

    override fun setBackDropAlpha(alpha: Float) {
        backDrop.alpha = alpha
        // Example: 0.3 keeps it visible at 30% opacity; exactly 0 sets it to GONE so it no longer
        // draws.
        if (alpha > 0f) {
            backDrop.visibility = View.VISIBLE
        } else {
            backDrop.visibility = View.GONE
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Clearing keeps the container usable, so onResume can add new subscriptions to it.
        disposables.clear()
        trackingBus.unsubscribe()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        trackingBus.subscribe()
        addListeners()
    }

    private fun addListeners() {
        // A fresh scroll subscription is added on each resume; the clear in onPause disposes the
        // old one, so listeners do not pile up.
        disposables.add(observeRecyclerViewScroll(scrollEvents))
    }

    /**
     * Each read builds a new observable from the RecyclerView's scroll events.
     */
    private val scrollEvents: Observable<Int>
        get() = recyclerView.observeScrollEvents()

    private fun observeRecyclerViewScroll(observable: Observable<Int>): Disposable {
        return observable
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnSubscribe { trackingBus.postFocusEvent(recyclerView.getCompletelyVisibleRange()) }
            .subscribe {
                trackingBus.postFocusEvent(recyclerView.getCompletelyVisibleRange())
            }
    }

    companion object {
        /**
         * Index of the header row in the adapter list.
         */
        private const val FIRST_ITEM = 0
        /**
         * Number of leading rows measured for the initial peek height.
         */
        private const val NUM_OF_HEADERS = 1
        private const val ACTION_BAR_ANIMATION_DELAY = 200L
        private const val HEIGHT_CHANGE_CALCULATION_DELAY = 1000L
        /**
         * Extra height added to the navigation bar and header heights when computing the peek
         * height.
         */
        private const val BUFFER_PEEK_BOTTOM_SHEET_HEIGHT = 60
    }
}
