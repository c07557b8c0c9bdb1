/*
 * Shows a paged list of store category products in a RecyclerView and reports what the user sees
 * to analytics. Loading starts on the first resume after each view creation: a view-model listing
 * supplies LiveData of paged items and network state, which feed the adapter, and in the revamp
 * flow failures with an empty list show a full-screen error whose retry reloads the revamp data.
 * Scroll events drive two analytics paths: visible product rows go through the tracking bus into
 * trackedItems and are sent in batches, and new deepest positions raise page-scroll events. Widget
 * clicks, tracking observables and analytics calls are forwarded to the host context after screen
 * and session fields are added.
 */
package `in`.calteria.store.fragment

import com.calteria.user.R
import app.feedback.action.ScreenAction
import home.widget.list.WidgetListAdapter
import analytics.SkuViewed
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.calteria.multimediamodule.video.factory.VideoFactory
import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.ConstantProvider
import com.calteria.utils.getCompletelyVisibleRange
import com.calteria.utils.observeScrollEvents
import com.calteria.user.databinding.RecyclerLayoutBinding
import `in`.core.model.FSSAI
import `in`.core.model.LoadingWidget
import `in`.core.model.ShimmerLoadingWidget
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.RVTrackingBus
import `in`.calteria.base.ApiException
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.ListSkuWidget
import `in`.calteria.home.http.StoreAddressWidget
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.home.utils.putKeys
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.profile.error.HttpErrorParser
import `in`.calteria.store.data.CategoryFragmentScreenData
import `in`.calteria.store.data.StoreSubCategoryRequest
import `in`.calteria.store.viewModel.StoreViewModel
import `in`.calteria.store.viewModel.storeCategoryPage.StoreCategoryActivity
import `in`.calteria.store.viewModel.storecategoryrevamp.StoreCategoryRevampActivity
import `in`.calteria.store.viewModel.storecategoryrevamp.data.RevampStoreSubCategoryRequest
import `in`.calteria.store.viewModel.storecategoryrevamp.data.RevampStoreCategoryRequestsKt
import javax.inject.Inject
import logging.CrashlyticsLogger
import json.adapters.WidgetModel
import listing.MallNetworkStatus
import androidx.paging.PagedList
import io.reactivex.Observable
import retrofit2.HttpException
import io.reactivex.disposables.CompositeDisposable
import widget.AnalyticsLogger
import widget.TrackingEvent
import widget.WidgetCallback

/**
 * Acts as the WidgetCallback for its adapter and forwards clicks and tracking to the host's
 * WidgetCallback, so the host context must implement that interface.
 */
class CategoryListingFragment : Fragment(R.layout.recycler_layout), WidgetCallback, AnalyticsLogger {

    private val pageType: String = "category_page"
    private val compositeDisposable = CompositeDisposable()
    private val schedulersProvider = DefaultSchedulersProvider
    private lateinit var screenData: CategoryFragmentScreenData

    @Inject
    lateinit var storeViewModel: StoreViewModel

    /**
     * Turns each focus event's visible range into SkuViewed records. For example, a range of 3..12
     * over 10 items clamps the end to 9, and to 8 if the adapter has an extra row, so indices 3..8
     * are read. A first index of -1 becomes 0. Only ProductItem and ListSkuWidget rows produce
     * records.
     */
    private var trackingBus: RVTrackingBus =
        RVTrackingBus(
            onSuccess = { range ->
                val startPosition = range.firstCompletelyVisible.coerceAtLeast(0)
                var lastPosition = range.lastCompletelyVisible.coerceAtLeast(0)
                val adapter = pagingRVAdapter
                val positionToSkuViewedItemMap = mutableListOf<SkuViewed>()
                if (lastPosition >= adapter.itemCount) {
                    // Keeps getItemAt inside the adapter's bounds when the reported range runs
                    // past the loaded items.
                    lastPosition = adapter.itemCount - 1
                }
                if (adapter.hasExtraRow() && lastPosition == adapter.itemCount - 1) lastPosition--

                for (index in startPosition..lastPosition) {
                    when (val item = adapter.getItemAt(index)) {
                        is ProductItem -> {
                            positionToSkuViewedItemMap.add(
                                AnalyticsUtils.createItemData(
                                    item = item,
                                    rank = index.toString()
                                )
                            )
                        }
                        is ListSkuWidget -> {
                            positionToSkuViewedItemMap.add(
                                AnalyticsUtils.createItemData(
                                    item = item.productItem,
                                    rank = index.toString()
                                )
                            )
                        }
                    }
                }

                trackedItems.addAll(positionToSkuViewedItemMap)
                logObservedList(false)
            },
            onError = { it.printStackTrace() }
        )
    /**
     * Shared by the tracking callback and onPause; logStartIndex marks how many of these items
     * have already been sent.
     */
    private var trackedItems = linkedSetOf<SkuViewed>()
    private var logStartIndex: Int = 0
    private var _binding: RecyclerLayoutBinding? = null
    /**
     * True until data is requested for the current view; onDestroyView resets it, because the
     * LiveData observers are tied to the view lifecycle and end with the view.
     */
    private var makeApiCall = true
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    val binding: RecyclerLayoutBinding get() = _binding!!

    private lateinit var widgetCallback: WidgetCallback
    private lateinit var pagingRVAdapter: WidgetListAdapter
    /**
     * Deepest completely visible position already reported in a page-scroll event. Later scrolls
     * log only when they pass it.
     */
    private var lastItemReachedPosition: Int = 0

    /**
     * Created on first use; it stays null if the fragment has no context at that moment, and
     * onDestroy releases it.
     */
    private val myVideoFactory by lazy {
        context?.let { VideoFactory(4, it, lifecycle) }
    }

    private val mAudioManager by lazy {
        context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    private val scrollEvents: Observable<Int>
        get() = binding.recyclerView.observeScrollEvents()

    /**
     * The doOnSubscribe call posts the range on screen at once, so rows visible before any scroll
     * are tracked too. After that, each scroll event posts the new range and may send a
     * page-scroll event.
     */
    private fun observeRecyclerViewScroll(events: Observable<Int>) =
        events.subscribeOn(schedulersProvider.io)
            .doOnSubscribe {
                trackingBus.postFocusEvent(binding.recyclerView.getCompletelyVisibleRange())
            }
            .subscribe { newState ->
                trackingBus.postFocusEvent(binding.recyclerView.getCompletelyVisibleRange())
                sendPageScrollEvent(newState)
            }

    /**
     * Expects arguments set by newInstance. API 33 and later use the type-safe getParcelable
     * overload, and older APIs use a cast. A missing bundle or wrong type ends in a
     * NullPointerException from the !! operator.
     */
    private fun readBundle() {
        val args = arguments
        screenData = (if (args != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(ARG_SCREEN_DATA, CategoryFragmentScreenData::class.java)
            } else {
                args.getParcelable<Parcelable>(ARG_SCREEN_DATA) as? CategoryFragmentScreenData
            }
        } else {
            null
        })!!
        CrashlyticsLogger.debugTagged("Testing", "screenData ${screenData.pageId}")
    }

    /**
     * Only scroll state 6 from observeScrollEvents is acted on. Example: with
     * lastItemReachedPosition 0 and a new last visible position of 7, the event is logged with "7"
     * viewed and 7 is stored. A later position of 5 logs nothing.
     */
    private fun sendPageScrollEvent(newState: Int) {
        if (newState == 6) {
            val recyclerView = binding.recyclerView
            // Reported as an empty string when the adapter is not attached yet.
            val totalNumberOfWidgets = recyclerView.adapter?.itemCount?.toString() ?: ""
            val lastReachedPosition = recyclerView.getCompletelyVisibleRange().lastCompletelyVisible

            if (lastReachedPosition > lastItemReachedPosition) {
                val params = mapOf(
                    "source_page" to screenData.source,
                    "landing_page" to screenData.pageId,
                    "total_no_of_widget" to totalNumberOfWidgets,
                    "total_no_of_widget_viewed" to lastReachedPosition.toString(),
                    "widget_rank" to WIDGET_RANK_VERTICAL,
                    "scroll_direction" to "top_to_bottom",
                    "area_id" to screenData.taskSession.selectedAddress.areaId.toString(),
                    "city_id" to screenData.taskSession.selectedAddress.cityId.toString()
                )
                Analytics.logEvent(
                    AnalyticsEvent.PAGE_SCROLL_EVENT.value,
                    params
                )
                lastItemReachedPosition = lastReachedPosition

            }
        }
    }

    /**
     * Safe to call more than once, because it returns early once an adapter is attached.
     * onActivityCreated and submitList both rely on this.
     */
    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            if (adapter != null) return@with
            // Only the exact value "LIST" gets a vertical list. Any other value, including null,
            // gets a two-column grid.
            layoutManager = if (screenData.layoutType == "LIST") {
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL, false
                )
            } else {
                GridLayoutManager(context, 2)
            }
            // Only four widget types are matched, by SKU id, FSSAI value or merchant info. Any
            // other pair, including mixed types, compares as different, so such rows are replaced
            // on every diff.
            val diffCallback = object : DiffUtil.ItemCallback<WidgetModel>() {
                override fun areItemsTheSame(oldItem: WidgetModel, newItem: WidgetModel): Boolean {
                    if (oldItem is ProductItem && newItem is ProductItem) {
                        return oldItem.skuId == newItem.skuId
                    }
                    if (oldItem is ListSkuWidget && newItem is ListSkuWidget) {
                        return oldItem.productItem.skuId == newItem.productItem.skuId
                    }
                    if (oldItem is FSSAI && newItem is FSSAI) {
                        return oldItem.fssai == newItem.fssai
                    }
                    if (oldItem is StoreAddressWidget && newItem is StoreAddressWidget) {
                        return oldItem.merchantInfo == newItem.merchantInfo
                    }
                    return false
                }

                override fun areContentsTheSame(oldItem: WidgetModel, newItem: WidgetModel): Boolean {
                    if (oldItem is ProductItem && newItem is ProductItem) {
                        return oldItem.skuId == newItem.skuId
                    }
                    if (oldItem is ListSkuWidget && newItem is ListSkuWidget) {
                        return oldItem.productItem.skuId == newItem.productItem.skuId
                    }
                    if (oldItem is FSSAI && newItem is FSSAI) {
                        return oldItem.fssai == newItem.fssai
                    }
                    if (oldItem is StoreAddressWidget && newItem is StoreAddressWidget) {
                        return oldItem.merchantInfo == newItem.merchantInfo
                    }
                    return false
                }
            }

            // The revamp host starts with a shimmer placeholder, and getRevampedProducts swaps it
            // out once data arrives. Other hosts use the plain loader row.
            val loadingWidget: WidgetModel = when (activity) {
                is StoreCategoryActivity -> LoadingWidget("LoaderWidget", false, mapOf("widget_hashkey" to "LoaderWidget"))
                is StoreCategoryRevampActivity -> ShimmerLoadingWidget(R.layout.store_category_shimmer_layout, disabled = false)
                else -> LoadingWidget("LoaderWidget", false, mapOf("widget_hashkey" to "LoaderWidget"))
            }

            pagingRVAdapter = WidgetListAdapter(this@CategoryListingFragment, diffCallback, loadingWidget)
            adapter = pagingRVAdapter
        }
    }

    /**
     * Makes sure the adapter exists before the first page arrives, so a list emitted before setup
     * is not lost.
     */
    private fun submitList(pagedList: PagedList<WidgetModel>) {
        if (binding.recyclerView.adapter == null) {
            setupRecyclerView()
        }
        pagingRVAdapter.submitList(pagedList)
    }

    /**
     * Builds a first-page request of PAGE_SIZE items starting at the screen's initial page.
     * Network state is passed to the adapter and each new paged list is submitted. This path never
     * shows the error container.
     */
    private fun getProducts() {
        val dzId = screenData.dzid
        val category = screenData.category
        val subCategory = screenData.subCategory
        val supportedWidgets = RevampStoreCategoryRequestsKt.getSupportedWidgetListForSubCategory()
        val screenContext = screenData.screenContext
        val initialPage = screenData.initialPage
        val storeSubCategoryRequest = StoreSubCategoryRequest(
            supportedWidgetList = supportedWidgets,
            context = screenContext,
            pageSize = PAGE_SIZE,
            pageNumber = initialPage
        )


        val listing =
            storeViewModel.getSubCategoryResponse(dzId, category, subCategory, storeSubCategoryRequest, screenData.footerWidgets)
        listing.networkState.observe(
            viewLifecycleOwner
        ) {
            pagingRVAdapter.networkState = it
        }
        listing.pagedList
            .observe(viewLifecycleOwner) {
                CrashlyticsLogger.debugTagged("CLF", " $it")
                submitList(it)

            }

    }

    /**
     * Same flow as getProducts, but with a request that also carries category type and ids, and
     * with error handling. It is also the retry action for every error shown by showError.
     */
    private fun getRevampedProducts() {
        val dzId = screenData.dzid
        val category = screenData.category
        val subCategory = screenData.subCategory
        val supportedWidgets = RevampStoreCategoryRequestsKt.getSupportedWidgetListForSubCategory()
        val screenContext = screenData.screenContext
        val initialPage = screenData.initialPage
        val categoryType = screenData.categoryType
        val catId = screenData.category
        val subCatId = screenData.subCategory
        val request = RevampStoreSubCategoryRequest(
            supportedWidgetList = supportedWidgets,
            context = screenContext,
            pageSize = PAGE_SIZE,
            pageNumber = initialPage,
            categoryType = categoryType,
            category = catId,
            subCategory = subCatId
        )


        val listing =
            storeViewModel.getSubCategoryRevampResponse(dzId, category, subCategory, request, screenData.footerWidgets)
        listing.networkState.observe(
            viewLifecycleOwner
        ) {
            pagingRVAdapter.networkState = it
            // A full-screen error appears only when loading failed and the adapter holds a list
            // with no items. A null current list does not equal 0, so no error is shown for it.
            // Any other state hides the container.
            if(it.status == MallNetworkStatus.FAILED && pagingRVAdapter.currentList?.size == 0) showError(it.error)
            else binding.errorContainerSubCategory.root.setVisibility(false)
        }

        listing.pagedList
            .observe(viewLifecycleOwner) {
                CrashlyticsLogger.debugTagged("CLF", " $it")
                // After the first non-empty page, the shimmer placeholder is swapped for the plain
                // loader row used at the end of later pages.
                if(!it.isEmpty()) pagingRVAdapter.loadingWidget =
                    LoadingWidget("LoaderWidget", false, mapOf("widget_hashkey" to "LoaderWidget"))
                submitList(it)

            }

    }

    /**
     * Synchronized because it runs from the tracking bus callback and from onPause, and both read
     * and advance logStartIndex. allItems is true on pause, so remaining items are flushed, and
     * false for scroll updates.
     */
    @Synchronized
    private fun logObservedList(allItems: Boolean = true) {
        // Returns early whenever AnalyticsUtils.isWithinLimit says so for the current count and
        // offset; nothing is sent in that case.
        if (AnalyticsUtils.isWithinLimit(
                trackedItems.size, logStartIndex, allItems
            )
        ) return

        val eventPageAttributes = mapOf(
            "page_type_name" to screenData.category,
            "sub_page_type_name" to screenData.subCategory,
            "store_dzid" to screenData.dzid,
            "page_type" to pageType,
            "source_page" to screenData.source,
            "landing_page" to screenData.pageId,
            "tabTitle" to screenData.category
        )
        AnalyticsUtils.sendItemsInBatches(
            skip = logStartIndex,
            itemSet = trackedItems,
            additionalInfoMap = eventPageAttributes,
            mapSkuViewedVariants = getAnalyticsData(),
            shouldSendRemaining = allItems
        )
        // Moves the offset past what was sent, so the next call starts after items already
        // reported.
        logStartIndex = AnalyticsUtils.pickOffset(
            trackedItems.size, logStartIndex, allItems
        )
    }

    /**
     * Session and address fields attached to every SKU batch and to forwarded analytics events.
     * Area and city ids are turned into strings.
     */
    private fun getAnalyticsData(): Map<String, String> {
        val pairs = listOf(
            "order_tag" to screenData.taskSession.tag,
            "order_subtag" to screenData.taskSession.subTag,
            "funnel_id" to screenData.taskSession.funnelId,
            "global_tag" to screenData.taskSession.globalTag,
            "store_dzid" to screenData.dzid,
            "area_id" to screenData.taskSession.selectedAddress.areaId.toString(),
            "city_id" to screenData.taskSession.selectedAddress.cityId.toString(),
            "page_name" to screenData.pageId
        )
        return pairs.putKeys()
    }

    /**
     * Shows the error container first. HTTP and API exceptions are parsed, and a parsed error with
     * a type gets the known-error screen with an optional retry button. An untyped or unparsed
     * error gets the generic screen, which always retries. Other throwables also log the revamp
     * endpoint URL.
     */
    private fun showError(throwable: Throwable?) {
        binding.errorContainerSubCategory.root.setVisibility(true)

        when (throwable) {
            is HttpException -> {
                val error = HttpErrorParser.tryParse(throwable)
                if (error?.type != null) {
                    showKnownError(
                        error = error,
                        button = getActionButton(error)
                    )
                } else {
                    showUnknownError(e = throwable, serverError = error, action = {getRevampedProducts()})
                }
            }
            is ApiException -> {
                val apiError = ErrorHandler.tryParse(throwable)
                if (apiError?.type != null) {
                    showKnownError(
                        error = apiError,
                        button = getActionButton(apiError)
                    )
                } else {
                    showUnknownError(e = throwable, serverError = apiError, action = {getRevampedProducts()})
                }
            }
            else -> {
                showUnknownError(
                    e = throwable,
                    serverError = null,
                    url = ErrorLoggingConstants.getInstance(ConstantProvider.getInstance()).subCategoryRevampApi,
                    action = {getRevampedProducts()}
                )

            }
        }
    }

    /**
     * No button is shown when the error is marked not retryable or has type PRODUCT_OOS_ERROR. A
     * null error still gets a retry button, since null?.retryable is not equal to false.
     */
    private fun getActionButton(error: ServerErrorResponse.ServerError?) =
        if (error?.retryable == false) {
            null
        } else {
            if (error?.type == "PRODUCT_OOS_ERROR") {
                null
            } else {
                ActionButton(
                    text = getString(R.string.unknown_error_action_button_text),
                    action = { getRevampedProducts() }
                )
            }
        }

    /**
     * Injection has to happen before readBundle and setupRecyclerView. Those need screenData and
     * the adapter, and onResume's loaders need storeViewModel. A host other than the two known
     * activities gets no injection.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        when (activity) {
            is StoreCategoryActivity -> {
                (activity as StoreCategoryActivity).daggerStoreComponent.inject(this@CategoryListingFragment)
            }
            is StoreCategoryRevampActivity -> {
                (activity as StoreCategoryRevampActivity).daggerStoreCategoryRevampComponent.inject(this)
            }
        }
        readBundle()
        setupRecyclerView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement WidgetCallback.
        widgetCallback = context as WidgetCallback
    }

    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
        widgetCallback.onClick(action, resetAction)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating here replaces the layout passed to the Fragment constructor, and keeps the
        // binding for views and error containers.
        _binding = RecyclerLayoutBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Lets the next view request data again and register observers on its own lifecycle.
        makeApiCall = true
    }

    override fun onItemClicked(action: HomeScreenAction) {
        widgetCallback.onItemClicked(action)
    }

    override fun onPause() {
        super.onPause()
        // Flushes all pending tracked items before the scroll subscription and tracking bus are
        // torn down, so items seen before leaving are not dropped.
        logObservedList()
        // clear() disposes the scroll subscription but keeps the container usable, so onResume can
        // add a new one.
        compositeDisposable.clear()
        trackingBus.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        // Subscriptions start on every resume, matching their teardown in onPause.
        addListeners()
        trackingBus.subscribe()
        // Data is requested only on the first resume after each view creation. Later resumes keep
        // the observers already registered.
        if(makeApiCall) {
            makeApiCall = false
            // A host other than the two known activities loads no data.
            when (activity) {
                is StoreCategoryActivity -> {
                    getProducts()
                }
                is StoreCategoryRevampActivity -> {
                    getRevampedProducts()
                }
            }
        }
    }

    private fun addListeners() {
        compositeDisposable.add(observeRecyclerViewScroll(scrollEvents))
    }

    /**
     * Exposed to widgets through the callback interface; null when no context was available at
     * first access.
     */
    override val audioManager: AudioManager?
        get() = mAudioManager

    override val mediaFactory: VideoFactory?
        get() = myVideoFactory

    override val lifeCycle: Lifecycle
        get() = lifecycle

    /**
     * Uses the class's simple name as the page name.
     */
    override val pageName: String
        get() = TAG

    /**
     * Works on a mutable copy of the parameters, adding city and area ids only after screenData is
     * set. Banner load, click and view events also get the screen's event metadata and the
     * subcategory as tabTitle. Session data from getAnalyticsData is added last, before the event
     * goes to the host.
     */
    override fun logAnalytics(eventName: String, parameters: Map<String, String?>?) {
        var finalParams: Map<String, String?>? = parameters
        finalParams?.toMutableMap()?.let { map ->
            if (::screenData.isInitialized) {
                map["city_id"] = screenData?.taskSession?.selectedAddress?.cityId.toString()
                map["area_id"] = screenData?.taskSession?.selectedAddress?.areaId.toString()
            }
            finalParams = map
        }
        if(eventName == AnalyticsEvent.BANNER_LOAD.value || eventName == AnalyticsEvent.BANNER_CLICKED.value || eventName == AnalyticsEvent.BANNER_VIEWED.value){
            if (::screenData.isInitialized) {
                val map = finalParams?.addValueNullable(screenData.analyticsEventMeta)
                finalParams =  map?.addValueNullable(mapOf("tabTitle" to screenData.subCategory))
            }
        }
        finalParams = finalParams.addValueNullable(getAnalyticsData())
        widgetCallback.logAnalytics(eventName, finalParams)
    }

    /**
     * Tracking observables come from the host, so the host decides which events each widget emits.
     */
    override fun observable(model: WidgetModel): Observable<TrackingEvent> {
        return widgetCallback.observable(model)
    }

    override fun onDestroy() {
        // Released before the superclass teardown, and only if a factory was ever created.
        myVideoFactory?.releaseAll()
        super.onDestroy()

    }

    /**
     * Default arguments point at the binding, so calling this before onCreateView or after
     * onDestroyView throws. Error type, URL, HTTP code and title go into the analytics extras with
     * a full-screen presentation type.
     */
    fun showKnownError(
        rootViewGroup: ViewGroup = binding.root,
        emptyViewId: Int = binding.emptyView.id,
        errorDetailsTextViewId: Int = R.id.details_text_view,
        error: ServerErrorResponse.ServerError,
        button: ActionButton?
    ) {
        ErrorHandler.showContextualError(
            rootViewGroup = rootViewGroup,
            layoutRes = emptyViewId,
            styleRes = errorDetailsTextViewId,
            serverError = error,
            actionButton = button,
            extras = AnalyticsExtras(
                errorType = error.type,
                errorSourceApi = error.failedUrl,
                httpCode = error.httpCode.toString(),
                underlyingError = error.httpErrorMessage,
                errorPresentationType = ErrorPresentationType.FULLSCREEN.toString(),
                source = screenData.source,
                landingPage = screenData.pageId,
                errorTitle = error.title
            )
        )
    }

    /**
     * When a parsed server error exists, its URL, HTTP code and message are reported. Otherwise
     * the given URL and the exception message are used. Both cases are tagged "SystemError", and
     * the action is used for retry.
     */
    fun showUnknownError(
        rootViewGroup: ViewGroup = binding.root,
        emptyViewId: Int = binding.emptyView.id,
        errorDetailsTextViewId: Int = R.id.details_text_view,
        e: Throwable?,
        serverError: ServerErrorResponse.ServerError?,
        url: String? = null,
        action: () -> Unit
    ) {
        ErrorHandler.showUnknownContextualError(
            rootViewGroup = rootViewGroup,
            layoutRes = emptyViewId,
            styleRes = errorDetailsTextViewId,
            extras = if (serverError != null) {
                AnalyticsExtras(
                    errorSourceApi = serverError.failedUrl,
                    httpCode = serverError.httpCode.toString(),
                    underlyingError = serverError.httpErrorMessage,
                    errorPresentationType = ErrorPresentationType.FULLSCREEN.toString(),
                    source = screenData.source,
                    landingPage = screenData.pageId,
                    errorType = "SystemError"
                )
            } else {
                AnalyticsExtras(
                    errorSourceApi = url,
                    underlyingError = e?.message,
                    errorPresentationType = ErrorPresentationType.FULLSCREEN.toString(),
                    source = screenData.source,
                    landingPage = screenData.pageId,
                    errorType = "SystemError"
                )
            },
            action = action
        )
    }

    /**
     * PAGE_SIZE sets the request page size, and WIDGET_RANK_VERTICAL is sent as the widget rank in
     * page-scroll events.
     */
    companion object {
        private const val ARG_SCREEN_DATA = "screenData"
        private const val PAGE_SIZE: Int = 10
        private const val WIDGET_RANK_VERTICAL = "-1"

        val TAG: String = CategoryListingFragment::class.java.simpleName

        /**
         * The only shown way to supply the arguments that readBundle requires.
         */
        @JvmStatic
        fun newInstance(
            screenData: CategoryFragmentScreenData,
        ): CategoryListingFragment = CategoryListingFragment().apply {
            arguments = Bundle().apply {
                // Stored under the same key that readBundle reads.
                putParcelable(ARG_SCREEN_DATA, screenData)
            }
        }
    }
}
