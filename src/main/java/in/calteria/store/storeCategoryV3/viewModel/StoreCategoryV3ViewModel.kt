/*
 * Drives a paged store-subcategory screen. It builds a page request from screen data held by an
 * ISubCategoryV3Callback, gets a SearchListing from SubCategoryV3ResponseUseCase, and sends UI
 * instructions (observer swaps, shimmer, errors, paged lists, network state) through a Channel
 * that the view collects as a Flow. While the list scrolls, it also collects completely visible
 * SKUs into trackedItems for batched sku-viewed logging. It sends a page-scroll event whenever the
 * deepest visible position grows. Most calls do nothing until setupISubCategoryV3Callback supplies
 * the callback; onResume starts scroll tracking and onPause flushes the log and stops it.
 */
package `in`.calteria.store.storeCategoryV3.viewModel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.feedback.action.ScreenAction
import app.feedback.action.SubCategoryClickAction
import analytics.SkuViewed
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.ConstantProvider
import coroutines.CoroutineContextProvider
import listing.MallNetworkStatus
import listing.NetworkState
import listing.SearchListing
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.RVTrackingBus
import `in`.calteria.base.ApiException
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.addToDispose
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.RetryAction
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.ListSkuWidget
import `in`.calteria.home.http.SubCategoryGridWidget
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.store.storeCategoryV3.interfaces.ISubCategoryV3Callback
import `in`.calteria.store.storeCategoryV3.usecases.SubCategoryV3ResponseUseCase
import `in`.calteria.store.viewModel.storecategoryrevamp.data.RevampStoreSubCategoryRequest
import `in`.calteria.store.viewModel.storecategoryrevamp.data.RevampStoreCategoryRequestsKt
import json.adapters.WidgetModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import androidx.paging.PagedList
import retrofit2.HttpException
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Keeps its own paging and analytics state in subCategoryV3State, trackedItems and logStartIndex;
 * a subcategory switch resets all three before reloading.
 */
class StoreCategoryV3ViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val subCategoryV3ResponseUseCase: SubCategoryV3ResponseUseCase
) : CalteriaViewModelExtension() {

    companion object {
        /**
         * Sent as categoryPageVersion in every subcategory request.
         */
        const val API_VERSION_2 = 2
        /**
         * Page size placed in each RevampStoreSubCategoryRequest.
         */
        const val PAGE_SIZE = 20
        const val RETRY: String = "Retry"
        /**
         * Sent as widget_rank in page-scroll events for the vertical list.
         */
        const val WIDGET_RANK_VERTICAL = "-1"
        /**
         * Fallback subcategory id when the screen data has no subcategory at the selected index.
         */
        const val DEFAULT_SUBCATEGORY_ID = "SUB_CATEGORY_ID_NOT_FOUND"
    }

    /**
     * Set through setupISubCategoryV3Callback and nulled again in onCleared and onDestroy.
     */
    internal var iSubCategoryV3Callback: ISubCategoryV3Callback? = null
    /**
     * Replaced on every load; the view is told to re-attach its observers afterwards so it follows
     * the new listing.
     */
    var listing: SearchListing? = null
    /**
     * Position in trackedItems where the next batch of sku-viewed logging starts; moved forward by
     * AnalyticsUtils.pickOffset after each log.
     */
    private var logStartIndex = 0
    private var subCategoryV3State = SubCategoryV3DataState()
    /**
     * A Channel created with no capacity argument is a rendezvous channel, so each send suspends
     * until the collector takes the event; every sender therefore runs in its own launched
     * coroutine.
     */
    private val storeCategoryV3Channel = Channel<StoreCategoryV3Events>()
    /**
     * receiveAsFlow hands each event to a single collector, so the screen should collect this flow
     * only once.
     */
    val storeCategoryV3EventFlow: Flow<StoreCategoryV3Events> = storeCategoryV3Channel.receiveAsFlow()
    /**
     * A set ignores SKUs that are already tracked, and insertion order keeps logStartIndex
     * meaningful as a position in it.
     */
    private val trackedItems: LinkedHashSet<SkuViewed> = linkedSetOf()
    private val compositeDisposable = CompositeDisposable()

    private var trackingBus = RVTrackingBus(
        onSuccess = { visibleRange ->
            synchronized(this@StoreCategoryV3ViewModel) {
                trackedItems.addAll(
                    getViewedSkuJSONListItems(
                        visibleRange.firstCompletelyVisible,
                        visibleRange.lastCompletelyVisible
                    )
                )
            }
            logObservedList(false)
            if (visibleRange.firstCompletelyVisible >= 0) {
                // A negative first index means nothing is completely visible, so no scroll depth
                // is reported.
                sendPageScrollEvent()
            }
        },
        onError = {
            it.printStackTrace()
        }
    )

    override fun onCreate(owner: LifecycleOwner) {}

    /**
     * Uses the subcategory id from the last tab click if there is one, and otherwise the one
     * picked from screen data; only the RemoveObservers event is sent when the callback or its
     * screen data is null.
     */
    private fun callSubCategoryResponse() {
        removeObservers()
        iSubCategoryV3Callback?.subCategoryFragmentScreenData?.apply {
            handleSubCategoryApiResponse(
                dzid, category, subCategoryV3State.currentSubCategoryId
                    ?: getCurrentSubCategory(), getStoreSubCategoryRequest(), footerWidgets.orEmpty()
            )
        }
    }

    /**
     * A null error passes both checks, because null is not false and null differs from the
     * out-of-stock type, so it gets a Retry button; only errors marked non-retryable or typed
     * PRODUCT_OOS_ERROR get no button.
     */
    internal fun getActionButton(error: ServerErrorResponse.ServerError?): ActionButton? {
        return when {
            error?.retryable == false -> null
            error?.type != "PRODUCT_OOS_ERROR" -> {
                ActionButton(text = RETRY, action ={ retrySubCategoryApiCall() })
            }
            else -> null
        }
    }

    /**
     * Takes the selected index, or 0 if it is missing. With three subcategories and index 5,
     * getOrNull yields null and DEFAULT_SUBCATEGORY_ID is returned.
     */
    private fun getCurrentSubCategory(): String {
        return iSubCategoryV3Callback?.subCategoryFragmentScreenData?.subCategoryInfo?.subCategories
            ?.getOrNull(
                iSubCategoryV3Callback?.subCategoryFragmentScreenData?.subCategoryInfo?.selectedSubCategoryInfo?.index
                    ?: 0
            )?.id
            ?: DEFAULT_SUBCATEGORY_ID
    }

    /**
     * Page number defaults to 1 and the subcategory falls back to getCurrentSubCategory when state
     * holds none; empty strings stand in for a missing category or categoryType.
     */
    private fun getStoreSubCategoryRequest(): RevampStoreSubCategoryRequest {
        val screenData = iSubCategoryV3Callback?.subCategoryFragmentScreenData
        with(screenData) {
            val supportedWidget = RevampStoreCategoryRequestsKt.getSupportedWidgetListForSubCategory()
            return RevampStoreSubCategoryRequest(
                supportedWidgetList = supportedWidget,
                context = this?.screenContext,
                pageSize = PAGE_SIZE,
                pageNumber = subCategoryV3State.pageNumber ?: 1,
                categoryType = this?.categoryType ?: "",
                category = this?.category ?: "",
                subCategory = subCategoryV3State.subCategory ?: getCurrentSubCategory(),
                categoryPageVersion = API_VERSION_2
            )
        }
    }

    /**
     * Negative bounds become 0 and the end is capped at itemCount - 1. For example, (-1, -1) with
     * 10 items scans only position 0. Only ListSkuWidget children of SubCategoryGridWidget rows
     * are collected, each with its itemIndex as the position string.
     */
    private fun getViewedSkuJSONListItems(first: Int, last: Int): List<SkuViewed> {
        val analyticsSearchJsonList: ArrayList<SkuViewed> = ArrayList()
        val firstIndex: Int = if (first < 0) 0 else first
        val lastIndex: Int = if (last < 0) 0 else last
        var endIndex = lastIndex

        val itemCount: Int = iSubCategoryV3Callback?.itemCount ?: 0

        // Keep the visible range inside the adapter's bounds
        if (endIndex >= itemCount) endIndex = itemCount - 1
        // With an empty adapter the end becomes -1, so no rows are read.
        if (firstIndex <= endIndex) {
            for (pos in firstIndex..endIndex) {
                val widgetModel = iSubCategoryV3Callback?.dataSet?.getOrNull(pos)
                if (widgetModel is SubCategoryGridWidget) {
                    widgetModel.items.forEach { itemWidget ->
                        if (itemWidget is ListSkuWidget) {
                            analyticsSearchJsonList.add(
                                AnalyticsUtils.createItemData(
                                    itemWidget.product,
                                    itemWidget.itemIndex.toString()
                                )
                            )
                        }
                    }
                }
            }
        }
        return analyticsSearchJsonList
    }


    /**
     * Always asks for page 1, whatever page the request holds, and passes updatePageNumber so the
     * use case can report later pages back into state.
     */
    private fun handleSubCategoryApiResponse(
        storeId: String,
        category: String?,
        subCategoryName: String,
        request: RevampStoreSubCategoryRequest,
        footerWidget: List<HomeScreenWidget>
    ) {
        removeObservers()
        listing =
            subCategoryV3ResponseUseCase.getStoreSubCategoryRevampV3(
                dzid = storeId,
                category = category.orEmpty(),
                subCategoryId = subCategoryName,
                storeSubCategoryRequest = request.copy(pageNumber = 1),
                footerWidgets = footerWidget,
                updatePageNumber = this::updatePageNumber
            )
        // Shimmer is shown before AddObservers, so the view re-subscribes to the fresh listing
        // with the loading placeholder already visible.
        clearAdapterAndShowShimmerState()
        addObservers()
    }

    /**
     * Returns without logging when AnalyticsUtils.isWithinLimit reports true for the current set
     * size and offset. The scroll path passes false and onPause uses the default true.
     */
    @Synchronized
    private fun logObservedList(forceLog: Boolean = true) {
        val skusToLog = AnalyticsUtils
            .isWithinLimit(trackedItems.size, logStartIndex, forceLog)
        if (skusToLog) return

        iSubCategoryV3Callback?.subCategoryFragmentScreenData?.apply {
            val extraAttributes = mapOf(
                "page_type_name" to this.category,
                "sub_page_type_name" to this.subCategory,
                "store_dzid" to this.dzid,
                "page_type" to "category_page_v3",
                "source_page" to this.source,
                "landing_page" to this.pageId,
                "tabTitle" to this.category,
            )
            // Hands over the whole set with the start offset, so the callback decides which slice
            // to send.
            iSubCategoryV3Callback?.logSpSkuViewedEvent(
                logStartIndex, trackedItems, extraAttributes, null, forceLog
            )
            logStartIndex = AnalyticsUtils.pickOffset(
                trackedItems.size, logStartIndex, forceLog
            )
        }

    }

    /**
     * Subscribes on the io scheduler and posts the current visible range once at subscription,
     * then again on every scroll emission. The subscription lives in compositeDisposable until
     * onPause clears it.
     */
    private fun observeRecyclerViewScroll() {
        iSubCategoryV3Callback?.let { callback ->
            callback.scrollInfo
                ?.subscribeOn(DefaultSchedulersProvider.io)
                ?.doOnSubscribe {
                    trackingBus.postFocusEvent(
                        callback.firstAndLastCompletelyVisiblePosition
                    )
                }
                ?.subscribe {
                    trackingBus.postFocusEvent(callback.firstAndLastCompletelyVisiblePosition)
                }
                .addToDispose(compositeDisposable)
        }
    }

    /**
     * Retry entry point used by error action buttons and retry lambdas.
     */
    internal fun retrySubCategoryApiCall() {
        clearAdapterAndShowShimmerState()
        callSubCategoryResponse()
    }

    /**
     * Fires only when the last completely visible position passes the deepest one already
     * reported. With 5 reported, reaching 8 logs total_no_of_widget_viewed "8" and stores 8;
     * scrolling back to 6 logs nothing.
     */
    private fun sendPageScrollEvent() {
        iSubCategoryV3Callback?.apply {
            val screenData = subCategoryFragmentScreenData!!
            val totalNoOfWidget = itemCount.toString()
            val lastCompletelyVisible = firstAndLastCompletelyVisiblePosition.lastCompletelyVisible
            if (lastCompletelyVisible > subCategoryV3State.itemReachedPosition) {
                val pageViewProperty = mapOf(
                    "source_page" to screenData.source,
                    "landing_page" to screenData.pageId,
                    "total_no_of_widget" to totalNoOfWidget,
                    "total_no_of_widget_viewed" to lastCompletelyVisible.toString(),
                    "widget_rank" to WIDGET_RANK_VERTICAL,
                    "scroll_direction" to "top_to_bottom",
                    "area_id" to screenData.taskSession.selectedAddress.areaId.toString(),
                    "city_id" to screenData.taskSession.selectedAddress.cityId.toString(),
                    "funnel_id" to screenData.taskSession.funnelId,
                    "store_dzid" to screenData.dzid,
                    "order_subtag" to screenData.taskSession.subTag,
                    "order_tag" to screenData.taskSession.tag,
                )
                // Called on the callback through apply, so it skips the ITEM_ADD_CLICKED extras
                // that logAnalytics adds.
                logAnalyticsHandler(
                    AnalyticsEvent.PAGE_SCROLL_EVENT.value,
                    pageViewProperty
                )
                subCategoryV3State = subCategoryV3State.copy(itemReachedPosition = lastCompletelyVisible)
            }
        }
    }

    /**
     * Always forwards the state to the view, but hides widgets and shows an error only when page 1
     * fails; failures on later pages are only forwarded.
     */
    fun handleNetworkState(networkState: NetworkState) {
        setNetworkState(networkState)
        if (networkState.status == MallNetworkStatus.FAILED && subCategoryV3State.pageNumber == 1) {
            hideWidgets()
            showError(networkState.error)
        }
    }

    /**
     * A non-empty list triggers the loading state first; an empty list is submitted without it.
     */
    fun handlePagedWidgetList(pagedList: PagedList<WidgetModel?>) {
        when {
            pagedList.isEmpty() -> {}
            else -> setLoadingWidget()
        }
        submitList(pagedList)
    }

    fun logAnalytics(eventName: String, properties: Map<String, String?>?) {
        var props = properties
        // Add-to-cart clicks are tagged with the current subcategory and category before
        // forwarding.
        if (eventName == AnalyticsEvent.ITEM_ADD_CLICKED.value) {
            props = props.addValueNullable(
                mapOf(
                    "subcategory_list_tag" to subCategoryV3State.subCategory,
                    "category_list_tag" to iSubCategoryV3Callback?.subCategoryFragmentScreenData?.category.toString()
                )
            )
        }
        iSubCategoryV3Callback?.logAnalyticsHandler(eventName, props)
    }

    /**
     * Drops the callback before asking the view to remove observers.
     */
    override fun onCleared() {
        iSubCategoryV3Callback = null
        removeObservers()
        super.onCleared()
    }

    /**
     * Tapping the tab that is already selected does nothing. The tab event is logged before state
     * changes so it still carries the old name.
     */
    fun onClickActionHandler(action: ScreenAction, resetAction: () -> Unit) {
        when (action) {
            is SubCategoryClickAction -> {
                action.subCategoryItemName.let {
                    if (it != subCategoryV3State.subCategory) {
                        logSpTabClickedEvent(
                            subCategoryV3State.subCategory,
                            action.subCategoryItemName,
                            action.itemPosition
                        )
                        // Resets paging and scroll depth so the new subcategory starts at page 1
                        // and its first scroll event fires again.
                        subCategoryV3State =
                            subCategoryV3State.copy(
                                canLoadMore = false,
                                pageNumber = 1,
                                subCategory = action.subCategoryItemName,
                                currentSubCategoryId = action.subCategoryId,
                                itemReachedPosition = 0
                            )
                        // Cleared under the same lock as the tracking callback, so SKUs from the
                        // old tab are not logged under the new one.
                        synchronized(this) {
                            trackedItems.clear()
                            logStartIndex = 0
                        }
                        clearAdapterAndShowShimmerState()
                        callSubCategoryResponse()
                    }
                }
            }
            else -> {
                // Any action other than a subcategory switch goes to the callback.
                iSubCategoryV3Callback?.handleWidgetOnClickAction(action, resetAction)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        iSubCategoryV3Callback = null
        removeObservers()
        super.onDestroy(owner)
    }

    /**
     * RetryAction reloads the current subcategory; other actions go to the callback.
     */
    fun onItemClickHandler(action: HomeScreenAction) {
        when (action) {
            is RetryAction -> {
                callSubCategoryResponse()
            }
            else -> iSubCategoryV3Callback?.handleOnItemClickAction(action)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Forces a flush of pending tracked SKUs before tracking stops, so views seen before
        // leaving are logged.
        logObservedList()
        trackingBus.unsubscribe()
        // clear, unlike dispose, leaves the CompositeDisposable reusable, so onResume can add a
        // new scroll subscription.
        compositeDisposable.clear()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        trackingBus.subscribe()
        // Each resume creates a new scroll subscription after the bus is subscribed again.
        observeRecyclerViewScroll()
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    fun setupISubCategoryV3Callback(component: ISubCategoryV3Callback) {
        this.iSubCategoryV3Callback = component
    }

    private fun addObservers() {
        viewModelScope.launch {
            storeCategoryV3Channel.send(StoreCategoryV3Events.AddObservers)
        }
    }

    /**
     * Both events are sent from one coroutine, so hiding the error always comes before the
     * shimmer.
     */
    private fun clearAdapterAndShowShimmerState() {
        viewModelScope.launch {
            storeCategoryV3Channel.send(StoreCategoryV3Events.HideErrorStateEvent)
            storeCategoryV3Channel.send(StoreCategoryV3Events.ShowShimmerState)
        }
    }

    private fun logSpTabClickedEvent(
        oldSubCategoryName: String?,
        subCategoryName: String?,
        position: Int
    ) {
        // No tab event is logged when there was no previous subcategory.
        oldSubCategoryName?.let {
            this.iSubCategoryV3Callback?.logSpTabClickedEvent(
                oldSubCategoryName, subCategoryName, position
            )
        }
    }

    private fun removeObservers() {
        viewModelScope.launch {
            storeCategoryV3Channel.send(StoreCategoryV3Events.RemoveObservers)
        }
    }

    private fun setLoadingWidget() {
        viewModelScope.launch {
            storeCategoryV3Channel.send(StoreCategoryV3Events.ShowLoadingState)
        }
    }

    private fun setNetworkState(event: NetworkState) {
        viewModelScope.launch {
            storeCategoryV3Channel.send(StoreCategoryV3Events.SetNetworkState(event))
        }
    }

    /**
     * Runs on coroutineContextProvider's context. HttpException is parsed by the callback's
     * httpParser and ApiException by ErrorHandler.tryParse; a parsed error with a type is shown as
     * known with getActionButton, otherwise as unknown with a retry. Any other throwable,
     * including null, is shown as unknown with the sub-category logging event.
     */
    private fun showError(error: Throwable?) {
        viewModelScope.launch(coroutineContextProvider.context()) {
            when (error) {
                is HttpException -> {
                    iSubCategoryV3Callback?.httpParser(error).let {
                        if (it?.type != null) {
                            iSubCategoryV3Callback?.showKnownError(
                                serverError = it, actionButton = getActionButton(it),
                            )
                        } else {
                            iSubCategoryV3Callback?.showUnknownError(
                                exception = error,
                                serverError = it,
                                retryAction = { retrySubCategoryApiCall() }
                            )
                        }
                    }
                }
                is ApiException -> {
                    ErrorHandler.tryParse(error).let {
                        if (it?.type != null) {
                            iSubCategoryV3Callback?.showKnownError(
                                serverError = it, actionButton = getActionButton(it),
                            )
                        } else {
                            iSubCategoryV3Callback?.showUnknownError(
                                exception = error, serverError = it, retryAction = {
                                    retrySubCategoryApiCall()
                                }
                            )
                        }
                    }
                }
                else -> {
                    iSubCategoryV3Callback?.showUnknownError(
                        exception = error,
                        serverError = null,
                        event = ErrorLoggingConstants.getInstance(
                            ConstantProvider.getInstance()
                        ).subCategoryRevampApi,
                        retryAction = { retrySubCategoryApiCall() }
                    )
                }
            }
        }
    }

    /**
     * isFirstPageNumber is read when the coroutine builds the event, so it reflects the page
     * number at send time.
     */
    private fun submitList(list: PagedList<WidgetModel?>) {
        viewModelScope.launch {
            storeCategoryV3Channel.send(
                StoreCategoryV3Events.SubCategoryV3SuccessEvent(
                    widgets = list,
                    isFirstPageNumber = subCategoryV3State.pageNumber == 1
                )
            )
        }
    }

    /**
     * Changes the state object in place instead of copying it; the use case calls this as pages
     * load.
     */
    internal fun updatePageNumber(pageNumber: Int) {
        subCategoryV3State.pageNumber = pageNumber
    }

    /**
     * Also called from handleNetworkState when the first page fails.
     */
    fun hideWidgets() {
        viewModelScope.launch {
            storeCategoryV3Channel.send(StoreCategoryV3Events.HideWidgets)
        }
    }

}
