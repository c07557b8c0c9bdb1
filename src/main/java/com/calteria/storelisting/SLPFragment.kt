/*
 * Shows a vertically scrolling, paged list of store widgets in one of two modes chosen by the
 * screen data. In listing mode, `loadStores` and `subscribeSearchScroll` fetch pages as Rx
 * observables through `SearchApiWrapper.getCategoryStoresRevampFromServer`. In search mode,
 * `buildSearchLiveData` returns a LiveData; `initialSearchObserver` handles its first page and
 * `scrollSearchObserver` handles later pages. Both paths render into one
 * `HomeScreenWidgetsAdapter`, advance the shared `pageNumber` and set `isEndOfList` from the
 * response's `next` flag; a drag on the RecyclerView asks for the next page. `onViewCreated` must
 * bind the view and `onActivityCreated` must inject and call `readData` before any load, because
 * loads read `taskSession`, `query` and `source`. A failed first page shows a full-screen error
 * with retry, while a failed later page only shows a toast.
 */
package com.calteria.storelisting

import app.feedback.action.ScreenAction
import widget.AnalyticsLogger
import widget.TrackingEvent
import widget.WidgetCallback
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.calteria.R
import com.calteria.activities.ChatApplication
import com.calteria.activities.GlobalSearchActivity
import com.calteria.fragments.GlobalSearchFragmentScreenData
import com.calteria.pojo.Addresses
import com.calteria.storelisting.http.SearchApiWrapper
import com.calteria.storelisting.http.SearchObject
import com.calteria.storelisting.http.StoreListingApi
import com.calteria.storelisting.http.StoreListingRequest
import com.calteria.storelisting.http.StoresResponse
import com.calteria.utils.Analytics
import com.calteria.utils.ConstantProvider
import com.google.android.material.appbar.AppBarLayout
import databinding.StoreListingBinding
import di.DaggerSLPComponent
import com.calteria.storelisting.di.StoreListingModule
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.base.Result
import `in`.calteria.defer.AppSubscription
import `in`.calteria.defer.subscribe
import `in`.calteria.defer.LoginEvent
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.isNotNull
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.globalSearch.FragmentCallback
import `in`.calteria.globalSearch.RevampedGlobalSearchFragment
import `in`.calteria.globalSearch.data.GlobalSearchRequest
import `in`.calteria.globalSearch.data.GlobalSearchResponse
import `in`.calteria.globalSearch.data.QueryContext
import `in`.calteria.globalSearch.data.SearchTabType
import `in`.calteria.globalSearch.repo.SearchDetailsRepoDS
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.StoreAction
import `in`.calteria.home.http.GoogleStoreWidget
import `in`.calteria.home.http.StoreWidget
import `in`.calteria.home.http.UnknownWidget
import `in`.calteria.home.utils.addValue
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.home.widgets.HomeScreenWidgetsAdapter
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.store.data.Location
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.calteria.task.TaskSession
import `in`.calteria.util.AnalyticsBatchManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import logging.AppLogger as Logger
import json.adapters.WidgetModel
import network.ApiErrorBody
import network.ApiResult
import network.ServerErrorBody
import network.UnknownErrorBody
import app.listing.StoreListingAnalyticsExtra
import utils.EventData
import com.calteria.utils.UserSession
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges

class SLPFragment : Fragment(R.layout.store_listing), AnalyticsInterface, WidgetCallback, AnalyticsLogger {

        /**
         * Forwards to the parent `WidgetCallback` when `onAttach` found one. Without a parent,
         * `SEARCH_RESULTS_CLICKED` is renamed to "slp_store_clicked" and its info is passed
         * through unchanged. Every other event has its info merged with `getAnalyticsData()`
         * (area, city, store dzid and funnel id) through `addValueNullable` before logging.
         */
        override fun logAnalytics(eventName: String, info: Map<String, String?>?) {
            if (widgetCallback.isNotNull()) {
                widgetCallback?.logAnalytics(eventName, info)
            } else {
                if (eventName == AnalyticsEvent.SEARCH_RESULTS_CLICKED.value)
                    Analytics.logEvent("slp_store_clicked", info, source = source, pageId = pageId)
                else
                    Analytics.logEvent(eventName, info.addValueNullable(getAnalyticsData()), source = source, pageId = pageId)
            }
        }

        /**
         * Without a parent callback this returns `Observable.empty()`, so subscribers complete at
         * once and receive no tracking events.
         */
        override fun observable(model: WidgetModel): Observable<TrackingEvent> {
            return widgetCallback?.observable(model) ?: Observable.empty()
        }

        /**
         * The page to request next. It starts at 1 and rises by one each time
         * `renderStoresResponse` or `renderSearchResponse` renders a page. Refreshes set it back
         * to 1. A failed fetch leaves it unchanged, so a retry asks for the same page. For
         * example, after page 1 renders it is 2, and the next drag requests page 2.
         */
        private var pageNumber = 1
        /**
         * Set only in `readData`. Reading it earlier, for example through `logAnalytics` or
         * `hideShimmer`, throws `UninitializedPropertyAccessException`.
         */
        override lateinit var source: String
        /**
         * `readData` replaces this with the screen data's page id. `componentLazy` is first read
         * in `onActivityCreated` before `readData` runs, so `ActionPerformerModule` is built with
         * this default value.
         */
        override var pageId = "slp_page_load"
        private var filterId: String? = null
        /**
         * Event meta of the most recently loaded page; `getEventMeta` and `logStoresLoaded` read
         * it.
         */
        private var eventMeta: MutableMap<String, String>? = null
        /**
         * Holds one event-meta entry per loaded page. The first-page handlers clear it and paging
         * handlers append to it. It is handed to the adapter inside `StoreListingAnalyticsExtra`
         * when the list is replaced.
         */
        private var eventMetaList: ArrayList<Map<String, String>?> = ArrayList()
        /**
         * Millisecond timestamps kept as strings and sent to `trackPageExit` each time
         * `hideShimmer` runs.
         */
        private var shimmerStartTime = ""
        private var shimmerStopTime = ""
        /**
         * Becomes true after a listing-mode first page succeeds, and survives recreation through
         * the saved state. `loadInitialData` skips refetching only while this is true and the
         * adapter is non-empty.
         */
        private var networkCallSucceeded = false
        private var searchPlaceholder: String? = null
        /**
         * Timestamps taken when a request is built, a response arrives and a page finishes
         * rendering; all three are reported by `logStoresLoaded`.
         */
        private var lastRequestTime: String? = null
        private var lastResponseTime: String? = null
        private var lastRenderTime: String? = null
        /**
         * Overwritten by `readData`. It decides whether the app bar, search bar, toolbar and
         * options menu are set up and shown.
         */
        private var showSearchBar = true
        /**
         * Selects the LiveData search path when true and the Rx listing path when false, in
         * `loadInitialData`, `refreshOnResume` and `retryNetworkCall`.
         */
        private var isSearchMode = false
        /**
         * Sent as the request `event` in `buildSearchLiveData`; it is empty when the screen data
         * has no `searchFilter`.
         */
        private var sourceLabel = ""
        private var filters: List<String>? = null
        private var fragmentCallback: FragmentCallback? = null
        private var searchTag: String? = null
        @Inject
        lateinit var actionPerformer: ActionPerformer

        private val errorLoggingConstants = ErrorLoggingConstants.getInstance(ConstantProvider.getInstance())
        /**
         * Read by `onCreateOptionsMenu` to show or hide the search item; only `showOptionsMenu`
         * and `hideOptionsMenu` change it.
         */
        private var optionsMenuVisible = false

        companion object FACTORY {
            /**
             * Puts the screen data in the arguments under "screenData", which is the key the lazy
             * `screenData` property reads. Fragment arguments are kept when the system recreates
             * the fragment.
             */
            fun create(storeListingScreenData: StoreListingScreenData): SLPFragment {
                val fragment = SLPFragment()
                val args = Bundle()
                args.putParcelable("screenData", storeListingScreenData)
                fragment.arguments = args
                return fragment
            }
        }

        /**
         * Set in `onViewCreated`. The `binding` getter throws `NullPointerException` if it is used
         * before that.
         */
        private var _binding: StoreListingBinding? = null
        private val binding: StoreListingBinding
            get() = _binding!!
        private var defaultTitle: String? = null
        /**
         * Set by `readData` and by `applySearchQuery`. `updateScreeData` checks that it is
         * initialized before it refreshes.
         */
        private lateinit var query: String
        /**
         * Set by `readData`. `updateScreeData` replaces it with a copy that holds the new address,
         * so later requests use that location.
         */
        lateinit var taskSession: TaskSession
        /**
         * Holds the parent fragment when the parent implements `WidgetCallback`. When it is null,
         * clicks fall back to the sticky `RxBus` and analytics go straight to `Analytics`.
         */
        private var widgetCallback: WidgetCallback? = null
        /**
         * The adapter is given this fragment as its logger, so widget analytics pass through
         * `logAnalytics`.
         */
        private val widgetsAdapter = HomeScreenWidgetsAdapter(analyticsLogger = this)

        /**
         * True unless the last rendered response had `next == true`. Both scroll subscriptions
         * stop fetching once it is set.
         */
        private var isEndOfList = false // indicating there is no more data
        /**
         * Checked only by the listing-mode scroll filter. It is set when a fetch starts and
         * cleared on both success and error.
         */
        private var isLoading = false
        /**
         * Set by the login subscriber and consumed in `onResume`, so the refresh happens while the
         * fragment is visible.
         */
        private var isLoginPending = false

        @Inject
        lateinit var categoryScreenApi: StoreListingApi

        @Inject
        lateinit var searchDetailsRepoDS: SearchDetailsRepoDS

        /**
         * The current search LiveData. Each page builds a new one, and `removeObservers` detaches
         * both observers from the old one before it is replaced.
         */
        private var searchLiveData: LiveData<Result<GlobalSearchResponse>>? = null

        @Inject
        lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper

        /**
         * Thread-safety mode `NONE` relies on the only access happening on the main thread, in
         * `onActivityCreated`. Building the component needs an attached activity and context. It
         * throws a `NullPointerException` with a message if screen data, task session or selected
         * address is null.
         */
        private val componentLazy = lazy(LazyThreadSafetyMode.NONE) {
            DaggerSLPComponent.builder()
                    .baseSubcomponent(ChatApplication.getInstance().baseSubcomponent)
                    .actionPerformerModule(ActionPerformerModule(pageId, requireActivity(), screenData?.taskSession?.funnelId,
                            screenData?.taskSession?.selectedAddress
                                    ?: throw NullPointerException("store_listing_page screenData/ taskSession/ selectedAddress is null")))
                    .globalCartDatabaseWrapperModule(GlobalCartDatabaseWrapperModule(requireContext(), disposables))
                    .storeListingModule(StoreListingModule(StoreListingModule.MESSENGER_BASE_URL))
                    .build()
        }

        /**
         * Handles the first page of a search. LOADING shows the shimmer and hides the search bar,
         * header, error view and list. SUCCESS rebuilds the event meta with widget counts and
         * replaces the list. ERROR reduces the throwable to a server error and shows it
         * full-screen.
         */
        private val initialSearchObserver = Observer<Result<GlobalSearchResponse>> { result ->
            when (result.status) {
                Result.Status.LOADING -> {
                    showShimmer()
                    if (showSearchBar) {
                        hideOptionsMenu()
                        binding.storeSearchBarLayout.root.visibility = View.GONE
                        setHeaderText("", "")
                    }
                    binding.errorLayout.root.visibility = View.GONE
                    binding.storesRecyclerView.visibility = View.GONE
                }
                Result.Status.SUCCESS -> {
                    result.data?.let { data ->
                        eventMetaList.clear()
                        eventMeta = data.eventMeta?.toMutableMap()
                        // The counts are added as strings. For example, a response with three
                        // `StoreWidget`s and one `GoogleStoreWidget` adds "3" and "1".
                        eventMeta?.put("total_calteria_store_result", countStoreWidgets(data).toString())
                        eventMeta?.put("total_google_result", countGoogleWidgets(data).toString())
                        eventMetaList.add(eventMeta)
                        renderSearchResponse(data)
                        // Posts the response's tabs as a sticky `RxBus` event, and only when tabs
                        // are present.
                        data.tabs?.let { RxBus.sendSticky(it) }
                    }
                }
                Result.Status.ERROR -> {
                    when (val error = SearchApiWrapper.reduceToServerError(result.throwable, errorLoggingConstants.globalSearchPageApi)) {
                        is ApiResult.Error -> {
                            handleServerError(error.error, errorLoggingConstants.globalSearchPageApi)
                        }
                        else -> Unit
                    }
                }
                else -> Unit
            }
            // The shimmer shown on LOADING is hidden on success, on error and on any other status.
            if (result.status != Result.Status.LOADING) hideShimmer()
        }

        /**
         * Handles search pages after the first. Its meta is appended rather than cleared, and the
         * widgets are added to the list. It has no LOADING branch, so no shimmer appears. On error
         * it shows a toast and leaves the list already loaded in place.
         */
        private val scrollSearchObserver = Observer<Result<GlobalSearchResponse>> { result ->
            when (result.status) {
                Result.Status.SUCCESS -> {
                    result.data?.let { data ->
                        eventMeta = data.eventMeta?.toMutableMap()
                        eventMeta?.put("total_calteria_store_result", countStoreWidgets(data).toString())
                        eventMeta?.put("total_google_result", countGoogleWidgets(data).toString())
                        eventMetaList.add(eventMeta)
                        renderSearchResponse(data, isPagination = true)
                        lastResponseTime = System.currentTimeMillis().toString()
                    }
                }
                Result.Status.ERROR -> {
                    when (val error = SearchApiWrapper.reduceToServerError(result.throwable, errorLoggingConstants.globalSearchPageApi)) {
                        is ApiResult.Error -> {
                            // Falls back to "SystemError" when the error body carries no typed
                            // error.
                            val errorType = error.error.errorOrNull()?.type ?: "SystemError"
                            ErrorHandler.showToast(requireContext(), getString(R.string.something_went_wrong),
                                    extras = AnalyticsExtras(errorType = errorType,
                                            errorSourceApi = errorLoggingConstants.globalSearchPageApi,
                                            errorPresentationType = ErrorPresentationType.TOAST.toString(),
                                            source = source, landingPage = pageId))
                        }
                        else -> Unit
                    }
                }
                else -> Unit
            }
        }

        /**
         * Collects the `SEARCH_RESULTS_LOADED` events sent by `renderSearchResponse`.
         */
        private val analyticsBatchManager = AnalyticsBatchManager(this, 7L)

        override fun onViewStateRestored(savedInstanceState: Bundle?) {
            super.onViewStateRestored(savedInstanceState)
            // A first creation has no saved state, so the flag starts false and the first page is
            // fetched.
            networkCallSucceeded = savedInstanceState?.getBoolean("networkCallSucceeded") ?: false
        }

        override fun onSaveInstanceState(outState: Bundle) {
            // Persisted so that a recreated fragment skips refetching the first page while its list
            // still holds it (checked in loadInitialData).
            outState.putBoolean("networkCallSucceeded", networkCallSucceeded)
            super.onSaveInstanceState(outState)
        }

        /**
         * Reads the parcelable stored by `create`; it is null if the fragment was created without
         * it.
         */
        private val screenData: StoreListingScreenData? by fastLazy { requireArguments().getParcelable<StoreListingScreenData>("screenData") }
        private val funnelId by fastLazy { screenData?.taskSession?.funnelId ?: "" }
        /**
         * Cleared in `onDestroyView` and at the start of `loadInitialData` and `refreshOnResume`.
         * It is also handed to `GlobalCartDatabaseWrapperModule`.
         */
        private val disposables = CompositeDisposable()
        private val schedulers = DefaultSchedulersProvider.INSTANCE
        /**
         * The order matters. Injection supplies `categoryScreenApi`, `globalCartDatabaseWrapper`
         * and `searchDetailsRepoDS`, which the loads use. `readData` must set `taskSession`,
         * `query` and the mode flags before the search bar setup and `loadInitialData`.
         */
        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            componentLazy.value.inject(this)
            if (savedInstanceState != null) {
                this.networkCallSucceeded = savedInstanceState.getBoolean("networkCallSucceeded")
            }
            binding.storesRecyclerView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                itemAnimator = DefaultItemAnimator()
                adapter = widgetsAdapter
            }
            readData()
            binding.appBarLayout.setVisibility(showSearchBar)
            binding.storeSearchBarLayout.root.setVisibility(showSearchBar)
            if (showSearchBar) {
                setHasOptionsMenu(true)
                setupSearchBar()
                setupToolbar()
            }
            loadInitialData()
        }

        override fun onClick(widgetAction: ScreenAction, resetAction: () -> Unit) {
            widgetCallback?.onClick(widgetAction, resetAction)
        }

        /**
         * The parent is checked against each interface separately, so it may serve as the fragment
         * callback, the widget callback, both or neither.
         */
        override fun onAttach(context: Context) {
            super.onAttach(context)
            parentFragment?.let {
                if (it is FragmentCallback) fragmentCallback = it
                if (it is WidgetCallback) {
                    widgetCallback = it
                    widgetsAdapter.setWidgetCallback(it)
                }
            }
        }

        override fun onItemClicked(action: HomeScreenAction) {
            // With no parent widget callback, the action is posted as a sticky `RxBus` event
            // instead.
            widgetCallback?.onItemClicked(action) ?: RxBus.sendSticky(action)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Registered here and unregistered in `onDestroy`, so login events are seen for the
            // fragment's whole life, not only while its view exists.
            attachLoginSubscriber()
        }

        /**
         * Only sets `isLoginPending`; the reload waits for `onResume`.
         */
        fun attachLoginSubscriber() {
            AppSubscription.eventsSubject.ofType(LoginEvent::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        Logger.log("store_listing_page", "login event on Subscribe ")
                        isLoginPending = true
                    }.subscribe(this)
        }

        fun detachLoginSubscriber() {
            // Removes the registrations that `attachLoginSubscriber` made under this fragment.
            AppSubscription.unregister(this)
        }

        override fun onDestroy() {
            super.onDestroy()
            detachLoginSubscriber()
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // Stops the scroll subscriptions tied to the destroyed RecyclerView. Disposing the
            // search-mode subscription also detaches the LiveData observers through `doOnDispose`.
            disposables.clear()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            _binding = StoreListingBinding.bind(view)
        }

        /**
         * If the screen data is null, nothing is set, and `query`, `taskSession` and `source` stay
         * uninitialized.
         */
        fun readData() {
            screenData?.let {
                query = it.query
                taskSession = it.taskSession
                defaultTitle = it.defaultTitle
                pageId = it.pageId
                source = it.source
                filterId = it.storeFilter
                showSearchBar = it.showSearchBar
                isSearchMode = it.isSearchMode
                sourceLabel = it.searchFilter ?: ""
                filters = it.filters
                searchTag = it.searchTag
            }
        }

        /**
         * Builds the request from the selected address's coordinates, the user id, an optional
         * search object, `filterId` and the funnel id. It asks for page `pageNumber` with size 10.
         * `subTag!!` throws if the task session has no sub tag.
         */
        private fun getStoresFromServerRevamp(searchObject: SearchObject?): Observable<ApiResult<ApiErrorBody<ServerErrorResponse.ServerError>, StoresResponse>> {
            val request = StoreListingRequest(
                    com.calteria.pojo.Location(taskSession.selectedAddress.lat, taskSession.selectedAddress.lng), null,
                    UserSession.getInstance().userId, searchObject, filterId, taskSession.funnelId)
            lastRequestTime = System.currentTimeMillis().toString()
            return SearchApiWrapper.getCategoryStoresRevampFromServer(globalCartDatabaseWrapper, categoryScreenApi,
                    request, taskSession.subTag!!, pageNumber, 10)
        }

        /**
         * Fetches a listing-mode first page. On subscription it marks loading, shows the shimmer
         * and hides the list, error view, search bar and header. Success resets the meta list,
         * renders the page and sets `networkCallSucceeded`. Error shows a full-screen error. Both
         * outcomes clear `isLoading`.
         */
        private fun loadStores(search: String? = null): Disposable {
            return getStoresFromServerRevamp(search?.let { SearchObject(it, null) })
                    .subscribeOn(schedulers.io)
                    .observeOn(schedulers.ui)
                    .doOnSubscribe {
                        isLoading = true
                        binding.let {
                            showShimmer()
                            if (showSearchBar) {
                                hideOptionsMenu()
                                it.storeSearchBarLayout.root.visibility = View.GONE
                                setHeaderText("", "")
                            }
                            it.errorLayout.root.visibility = View.GONE
                            it.storesRecyclerView.visibility = View.GONE
                        }
                    }
                    .doOnComplete {
                        // The shimmer is hidden on completion, so it stays up until the single
                        // result has been handled.
                        hideShimmer()
                    }
                    .subscribe { result ->
                        when (result) {
                            is ApiResult.Success -> {
                                eventMetaList.clear()
                                eventMeta = result.data.eventMeta?.toMutableMap()
                                eventMetaList.add(eventMeta)
                                lastResponseTime = System.currentTimeMillis().toString()
                                renderStoresResponse(result.data)
                                searchPlaceholder = result.data.searchPlaceholder
                                networkCallSucceeded = true
                                isLoading = false
                            }
                            is ApiResult.Error -> {
                                handleServerError(result.error, errorLoggingConstants.storeListingApi)
                                isLoading = false
                            }
                        }
                    }
        }

        /**
         * Shared by the first page and paging. It advances `pageNumber` and sets `isEndOfList`
         * true unless `next` is exactly true; a null `next` also ends the list. The title falls
         * back to `defaultTitle` and then to "".
         */
        private fun renderStoresResponse(stores: StoresResponse, isPagination: Boolean = false) {
            pageNumber++
            isEndOfList = stores.next != true
            val title = stores.title ?: defaultTitle ?: ""
            setHeaderText(title, "")
            binding.storeSearchBarLayout.let {
                // Each rendered page resets the search box: it uses the response's placeholder as
                // the hint and clears any typed text.
                it.searchEditText.hint = stores.searchPlaceholder
                it.searchEditText.setText("")
            }
            renderWidgets(stores, isPagination, stores.next ?: false)
            binding.storeSearchBarLayout.root.setVisibility(showSearchBar)
            binding.storesRecyclerView.visibility = View.VISIBLE
            binding.errorLayout.root.visibility = View.GONE
            lastRenderTime = System.currentTimeMillis().toString()
            // Logs the load with at most the first five store dzids; see `extractStoreDzids`.
            logStoresLoaded(title, extractStoreDzids(stores))
        }


        /**
         * Drops `UnknownWidget`s. Paging appends to the adapter. Otherwise the list is replaced,
         * with the selected address, analytics extras and funnel id attached.
         */
        private fun renderWidgets(stores: StoresResponse, isPaginationWidgets: Boolean,
                                  isLooping: Boolean) {
            val widgets = stores.widgets
            val filteredWidgets =
                    widgets.filter { it !is UnknownWidget }
            if (isPaginationWidgets)
                widgetsAdapter.addData(filteredWidgets, isLooping)
            else
                widgetsAdapter.updateData(filteredWidgets, taskSession.selectedAddress,
                        StoreListingAnalyticsExtra(taskSession, eventMetaList, source), isLooping, pageId = pageId, trackingData = mapOf("funnel_id" to screenData?.taskSession?.funnelId))
        }

        private fun logStoresLoaded(title: String, dzids: List<String?>) {
            Analytics.trackStoresLoaded(title, eventMeta, taskSession.tag, taskSession.subTag, taskSession.funnelId, source = source,
                    requestTs = lastRequestTime, responseTs = lastResponseTime, renderTs = lastRenderTime,
                    globalTag = taskSession.globalTag, page = pageId, firstFiveDzids = dzids)
        }

        /**
         * Records the start time that `hideShimmer` later reports.
         */
        private fun showShimmer() {
            binding.shimmerLayout.run {
                startShimmer()
                shimmerStartTime = System.currentTimeMillis().toString()
                visibility = View.VISIBLE
            }
        }

        /**
         * Besides stopping the shimmer, it restores the search bar's visibility from
         * `showSearchBar`. It also reports a page exit with the latest start and stop times on
         * every call.
         */
        private fun hideShimmer() {
            binding.shimmerLayout.run {
                stopShimmer()
                visibility = View.GONE
                shimmerStopTime = System.currentTimeMillis().toString()
                shimmerStopTime = System.currentTimeMillis().toString()
                binding.storeSearchBarLayout.root.setVisibility(showSearchBar)
                Analytics.trackPageExit(shimmerStartTime, shimmerStopTime, taskSession.tag,
                        taskSession.subTag, taskSession.funnelId, source = source,
                        globalTag = taskSession.globalTag, page = pageId)
            }
        }

        /**
         * Resets the result views for a new query. With `isRefreshing`, it clears the adapter,
         * restarts at page 1 and observes the first page. Either way it adds a new scroll-paging
         * subscription.
         */
        fun applySearchQuery(query: String, isRefreshing: Boolean) {
            binding.let {
                it.searchResultsLayout.visibility = View.GONE
                it.noResultsLayout.visibility = View.GONE
                it.storesRecyclerView.visibility = View.VISIBLE
                it.errorLayout.root.visibility = View.GONE
            }
            this.query = query
            if (isRefreshing) {
                widgetsAdapter.clearData()
                pageNumber = 1
                observeSearch()
            }
            disposables.add(subscribeScrollSearch())
        }

        /**
         * Listing-mode paging. A scroll state of 1 is RecyclerView's `SCROLL_STATE_DRAGGING`, so a
         * fetch starts when the user begins dragging, more pages exist and nothing is loading.
         * Success appends the page. Error shows a toast and clears `isLoading` without advancing
         * `pageNumber`, so the next drag retries the same page.
         */
        private fun subscribeSearchScroll(search: String? = null): Disposable {
            return binding.storesRecyclerView.scrollStateChanges()
                    .filter { !isEndOfList && it == 1 && !isLoading }
                    .switchMap {
                        isLoading = true
                        getStoresFromServerRevamp(search?.let { SearchObject(it, null) }).subscribeOn(schedulers.io)
                    }
                    .observeOn(schedulers.ui)
                    .subscribe { result ->
                        when (result) {
                            is ApiResult.Success -> {
                                eventMeta = result.data.eventMeta?.toMutableMap()
                                eventMetaList.add(eventMeta)
                                searchPlaceholder = result.data.searchPlaceholder
                                lastResponseTime = System.currentTimeMillis().toString()
                                renderStoresResponse(result.data, true)
                                isLoading = false
                            }
                            is ApiResult.Error -> {
                                isLoading = false
                                // The error type falls back to the details `SearchApiWrapper`
                                // recorded for the category-stores call, and then to
                                // "SystemError".
                                val errorType = result.error.errorOrNull()?.type ?: SearchApiWrapper.categoryStoresErrorDetails?.errorType ?: "SystemError"
                                ErrorHandler.showToast(requireContext(), getString(R.string.something_went_wrong),
                                        extras = AnalyticsExtras(errorType = errorType,
                                                httpCode = SearchApiWrapper.categoryStoresErrorDetails?.httpCode,
                                                errorMessage = SearchApiWrapper.categoryStoresErrorDetails?.underlyingErrorMessage,
                                                errorSourceApi = errorLoggingConstants.storeListingApi,
                                                errorPresentationType = ErrorPresentationType.TOAST.toString(),
                                                source = source, landingPage = pageId))
                            }
                        }
                    }
        }

        /**
         * Search-mode paging: each drag while `isEndOfList` is false replaces `searchLiveData`
         * with a request for the current `pageNumber` and observes it with `scrollSearchObserver`.
         * `isLoading` is not checked here.
         */
        private fun subscribeScrollSearch()
                : Disposable {
            return binding.storesRecyclerView.scrollStateChanges()
                    .filter { !isEndOfList && it == 1 }
                    .doOnDispose {
                        // Disposing this subscription, through `disposables.clear()` or
                        // `onDestroyView`, also detaches any search observers.
                        removeObservers()
                    }.subscribe {
                        removeObservers()
                        searchLiveData = buildSearchLiveData()
                        searchLiveData?.observe(viewLifecycleOwner, scrollSearchObserver)
                    }
        }
        fun removeObservers()
        {
            // Detaches both observers because either one may be attached to the current LiveData;
            // with no LiveData it does nothing.
            searchLiveData?.let {
                it.removeObserver(initialSearchObserver)
                it.removeObserver(scrollSearchObserver)
            }
        }

        private fun showOptionsMenu() {
            optionsMenuVisible = true
            // Invalidating makes the framework call `onCreateOptionsMenu` again with the new flag.
            // The `isAdded` check keeps `requireActivity` from throwing when the fragment is
            // detached.
            if (isAdded) requireActivity().invalidateOptionsMenu()
        }

        private fun hideOptionsMenu() {
            optionsMenuVisible = false
            if (isAdded) requireActivity().invalidateOptionsMenu()
        }

        override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
            super.onCreateOptionsMenu(menu, inflater)
            // Clears the menu before inflating so items from earlier passes or other fragments do
            // not pile up.
            menu.clear()
            inflater.inflate(R.menu.menu_global_search, menu)
            val menuItemSearch = menu.findItem(R.id.option_search)
            menuItemSearch.isVisible = optionsMenuVisible
        }

        /**
         * Logs the click with area and city ids and opens global search. It returns the superclass
         * result whether or not the item matched.
         */
        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            if (item.itemId == R.id.option_search) {
                Analytics.trackOptionsClick(
                        taskSession.tag,
                        taskSession.subTag,
                        taskSession.funnelId,
                        source = source,
                        globalTag = taskSession.globalTag,
                        page = pageId,
                        areaId = taskSession.selectedAddress.areaId.toString(),
                        cityId = taskSession.selectedAddress.cityId.toString()
                )
                openGlobalSearch()
            }
            return super.onOptionsItemSelected(item)
        }

        private fun openGlobalSearch() {
            // Opens global search for the current task session and location, with 10 recent
            // searches. The category falls back to "search" when the sub tag is null.
            GlobalSearchActivity.start(requireContext(), GlobalSearchFragmentScreenData(
                    taskSession = taskSession,
                    sourcePage = pageId,
                    skuMetaString = filterId,
                    showBackArrowButton = true,
                    location = Location(taskSession.selectedAddress.lat, taskSession.selectedAddress.lng),
                    city = taskSession.selectedAddress.cityId,
                    subTag = taskSession.subTag,
                    numberOfRecentSearchItems = 10,
                    category = taskSession.subTag ?: "search",
                    applyTheme = false,
                    source = pageId
            ))

        }

        override val globalAnalyticsAttributes: Map<String, String>? get() {
            // Uses the default attributes that `WidgetCallback` declares.
            return super<WidgetCallback>.globalAnalyticsAttributes
        }


        override fun onResume() {
            super.onResume()
            // A login seen while the fragment was in the background triggers one refresh here,
            // then the flag is cleared.
            if (isLoginPending) {
                refreshOnResume()
                isLoginPending = false
            }
        }

        /**
         * A tap on the search bar opens global search. The options menu starts hidden; the offset
         * listener in `setupToolbar` shows it only when the app bar is fully collapsed.
         */
        private fun setupSearchBar() {
            binding.storeSearchBarLayout.root.apply {
                setOnClickListener {
                    openGlobalSearch()
                }
            }
            hideOptionsMenu()
        }

        /**
         * Makes the toolbar the action bar with an up arrow and no title, then fades the search
         * bar as the app bar collapses. `ratioTransparent` is |offset| / `totalScrollRange`, and
         * only a value of exactly 1 shows the header and the search option. For the alpha, with an
         * app bar height of 300, a toolbar height of 100 and an offset of -20: total = 300 − 100 −
         * 100 = 100 and alpha = 100 / 200 = 0.5. The fade runs five times faster than the offset.
         */
        private fun setupToolbar() {
            (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
            (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
            disableScrollingInToolbar()
            binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (appBarLayout == null) return@OnOffsetChangedListener
                val ratioTransparent = Math.abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
                val totalFinalAlpha = appBarLayout.height - binding.toolbar.height - Math.abs(verticalOffset * 5)
                val ratioFinalAlpha = (totalFinalAlpha.toFloat() / (appBarLayout.height - binding.toolbar.height))
                binding.storeSearchBarLayout.root.alpha = ratioFinalAlpha
                when {
                    ratioTransparent == 1f -> {
                        binding.headerContainer.visibility = View.VISIBLE
                        showOptionsMenu()
                    }
                    ratioTransparent < 1f -> {
                        binding.headerContainer.visibility = View.GONE
                        hideOptionsMenu()
                    }
                }
            })
        }

        /**
         * Installs a fresh behavior whose drag callback refuses every drag, so the app bar moves
         * only with list scrolling, not when it is dragged directly.
         */
        fun disableScrollingInToolbar() {
            val params = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            params.behavior = AppBarLayout.Behavior()
            val behaviour = params.behavior as AppBarLayout.Behavior
            behaviour.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return false
                }
            })
        }

        /**
         * The loading states call this with empty strings to blank the header until a response
         * supplies a title.
         */
        private fun setHeaderText(title: String, subtitle: String) {
            binding.toolbarHeaderView.root.run {
                setData(title, subtitle)
            }
        }

        /**
         * Shown when a search query is too short. It shows the search-results and no-results
         * layouts, hides the list, error view and shimmer, and detaches the search observers.
         */
        fun clearQuery() {
            binding.searchResultsLayout.visibility = View.VISIBLE
            binding.noResultsLayout.visibility = View.VISIBLE
            binding.storesRecyclerView.visibility = View.GONE
            binding.errorLayout.root.visibility = View.GONE
            binding.shimmerLayout.visibility = View.GONE
            removeObservers()
        }

        fun clearAdapter() {
            // Empties the list through `setData` with an empty list.
            widgetsAdapter.setData(emptyList())
        }

        /**
         * Keeps the rest of the task session and swaps only the selected address.
         */
        fun updateScreeData(addresses: Addresses) {
            taskSession = taskSession.copy(selectedAddress = addresses)
            // Reloads the search or the listing from page 1 with the new address, but only once
            // query has been set.
            if (::query.isInitialized) {
                refreshOnResume()
            }
        }

        /**
         * Returns the meta of the latest loaded page, or null before any page has loaded.
         */
        fun getEventMeta(): Map<String, String>? = eventMeta

        override val lifeCycle: Lifecycle get() = lifecycle
        /**
         * Builds a new mutable map on each call, so callers can add to it without affecting later
         * calls.
         */
        fun getAnalyticsData(): MutableMap<String, String> {
            return mutableMapOf("area_id" to taskSession.selectedAddress.areaId.toString(),
                    "city_id" to taskSession.selectedAddress.cityId.toString(), "store_dzid" to
                    taskSession.selectedAddress.dzid.toString(), "funnel_id" to taskSession.funnelId)
        }

        /**
         * Fallback query context for the store tab, used by `buildSearchLiveData` when the parent
         * supplies none.
         */
        fun getQueryContext(): QueryContext {
            return QueryContext(
                    SearchTabType.STORE.toString(),
                    fragmentCallback?.getStoreDzid()
            )
        }

        /**
         * Clears earlier subscriptions first so scroll paging is not subscribed twice. Search mode
         * needs at least 3 characters. In listing mode the first page is fetched only if no
         * earlier load succeeded or the list is empty.
         */
        fun loadInitialData() {
            // Clearing here also fires `doOnDispose` in `subscribeScrollSearch`, which detaches
            // any LiveData observers before new ones are attached.
            disposables.clear()
            if (isSearchMode) {
                when {
                    // For example, "ab" clears the results, while "abc" starts a fresh search from
                    // page 1.
                    query.length < 3 -> {
                        clearQuery()
                    }
                    else -> {
                        applySearchQuery(query, true)
                    }
                }
            } else {
                if (!networkCallSucceeded || widgetsAdapter.itemCount == 0) {
                    pageNumber = 1
                    disposables.add(loadStores())
                }
                // The scroll subscription is added even when the first-page fetch is skipped, so a
                // restored list can still page.
                disposables.add(subscribeSearchScroll())
            }
        }

        /**
         * Like `loadInitialData`, but listing mode always refetches page 1, whatever
         * `networkCallSucceeded` says. It runs after a login and after an address change.
         */
        fun refreshOnResume() {
            disposables.clear()
            if (isSearchMode) {
                when {
                    query.length < 3 -> {
                        clearQuery()
                    }
                    else -> {
                        applySearchQuery(query, true)
                    }
                }
            } else {
                pageNumber = 1
                disposables.add(loadStores())
                disposables.add(subscribeSearchScroll())
            }
        }

        /**
         * Does not reset `pageNumber` or clear subscriptions. Because a failed page is never
         * counted, the retry requests the page that failed.
         */
        fun retryNetworkCall() {
            if (isSearchMode) {
                observeSearch()
            } else {
                disposables.add(loadStores())
            }
        }

        /**
         * Replaces any current search LiveData and observes the new one with the first-page
         * observer.
         */
        fun observeSearch() {
            removeObservers()
            searchLiveData = buildSearchLiveData()
            searchLiveData?.observe(viewLifecycleOwner, initialSearchObserver)
        }

        private fun buildSearchLiveData(): LiveData<Result<GlobalSearchResponse>> {
            // Takes the parent's query context, forces the tab type to STORE and sets the parent's
            // store dzid. If the parent or its context is missing, it uses `getQueryContext()`.
            val queryContext = fragmentCallback?.queryContext?.copy(
                    tabType = SearchTabType.STORE.toString())?.copy(
                    dzid = fragmentCallback?.getStoreDzid())
                    ?: getQueryContext()
            val request = GlobalSearchRequest(queryContext, UserSession.getInstance().userId,
                    query = query, subTag = searchTag, event = sourceLabel, supportedWidgetTypes = filters,
                    location = Location(taskSession.selectedAddress.lat, taskSession.selectedAddress.lng),
                    page = pageNumber, size = 10)
            lastRequestTime = System.currentTimeMillis().toString()
            // Records the request time before the request is built into a LiveData, so
            // `lastRequestTime` reflects this page.
            return SearchApiWrapper.getStoresForSearch(searchDetailsRepoDS, request)
        }

        /**
         * Advances `pageNumber` and sets `isEndOfList` the same way as `renderStoresResponse`. It
         * then batches a results-loaded event and renders the widgets.
         */
        private fun renderSearchResponse(response: GlobalSearchResponse, isPagination: Boolean = false) {
            pageNumber++
            isEndOfList = response.next != true
            val funnelId = screenData?.taskSession?.funnelId
            // `result_count` and `total_product_results` both hold the widget count, or the string
            // "null" when widgets are absent. `is_active` is "1" only when the parent reports the
            // store tab as active.
            analyticsBatchManager.batchAnalytics(AnalyticsEvent.SEARCH_RESULTS_LOADED.value, mapOf(Pair(
                    "search_tab", "Stores"), Pair("result_count", response.widgets?.size?.toString() ?: "null"),
                    Pair("timestamp", System.currentTimeMillis().toString()),
                    Pair("total_product_results", response.widgets?.size?.toString()
                            ?: "null"), Pair("source_page",
                    screenData?.source ?: ""),
                    Pair("search_string", query), Pair("search_type",
                    (parentFragment as? RevampedGlobalSearchFragment)?.searchType ?: "search"),
                    Pair("dzid",
                            fragmentCallback?.getStoreDzid()?.toString()
                                    ?: "null")).addValue(response.eventMeta), mapOf("funnel_id" to funnelId,
                    "is_active" to if (fragmentCallback?.isFragmentActive(SearchTabType.STORE) == true) "1" else "0"))
            // `isLooping` is false unless `next` is true.
            updateSearchWidgets(response, isPagination, isLooping = response.next ?: false)
            binding.storeSearchBarLayout.root.setVisibility(showSearchBar)
            binding.storesRecyclerView.visibility = View.VISIBLE
            binding.errorLayout.root.visibility = View.GONE
            lastRenderTime = System.currentTimeMillis().toString()
        }

        private fun updateSearchWidgets(response: GlobalSearchResponse, isPaginationWidgets: Boolean,
                                        isLooping: Boolean) {
            // A response with null widgets leaves the adapter unchanged.
            response.widgets?.let {
                val filteredWidgets = it.filter { widget ->
                    widget !is UnknownWidget
                }
                if (isPaginationWidgets)
                    widgetsAdapter.addData(filteredWidgets, isLooping)
                else
                    widgetsAdapter.updateData(filteredWidgets, taskSession.selectedAddress,
                            StoreListingAnalyticsExtra(taskSession, eventMetaList, source), isLooping,
                            pageId = pageId, trackingData = mapOf("funnel_id" to screenData?.taskSession?.funnelId))
            }
        }

        private fun countStoreWidgets(response: GlobalSearchResponse): Int {
            // Returns 0 when the response has no widgets.
            return response.widgets?.filterIsInstance<StoreWidget>()?.size ?: 0
        }

        private fun countGoogleWidgets(response: GlobalSearchResponse): Int {
            return response.widgets?.filterIsInstance<GoogleStoreWidget>()?.size ?: 0
        }

        /**
         * Takes at most the first five `StoreWidget`s in order, skipping other widget types. A
         * store whose action is not a `StoreAction` gives null. For example, [store a, Google
         * widget, store b with another action] gives [a, null].
         */
        private fun extractStoreDzids(response: StoresResponse): List<String?> {
            return response.widgets
                    .filterIsInstance<StoreWidget>()
                    .take(5)
                    .map { widget ->
                        (widget.action as? StoreAction)?.dzid
                    }
        }

        private fun handleServerError(error: ApiErrorBody<ServerErrorResponse.ServerError>, api: String) {
            // Returns early when the fragment is no longer added, because the error views need the
            // binding, context and string resources. Error subtypes other than the two below are
            // ignored.
            if (!isAdded) return
            when (error) {
                is UnknownErrorBody -> {
                    showUnknownError(api)
                }
                is ServerErrorBody -> {
                    showServerError(error.serverError(), api)
                }
            }
        }

        private fun showServerError(serverError: ServerErrorResponse.ServerError, apiCalled: String) {
            // Server errors are reported to analytics only in search mode.
            screenData?.let {
                if (it.isSearchMode) {
                    Analytics.trackServerError(screen = pageId, source = source,
                            errorMessage = serverError.type,
                            errorCode = serverError.title,
                            errorSubCode = serverError.subtitle,
                            stackTrace = serverError.toString(),
                            eventAttributes = EventData.ServerErrorDetails(areaId = taskSession.selectedAddress.areaId,
                                    cityId = taskSession.selectedAddress.cityId,
                                    sourceInfo = mapOf("funnel_id" to taskSession.funnelId)))
                }
            }
            // Both branches retry through `retryNetworkCall`; only the "NoNetwork" branch also
            // records the retry in analytics.
            val actionButton = if (serverError.type == "NoNetwork") {
                ActionButton(getString(2132018153)) {
                    Analytics.trackRetry(pageId, source, pageId)
                    retryNetworkCall()
                }
            } else {
                ActionButton(getString(2132018153)) {
                    retryNetworkCall()
                }
            }

            // Hides the search bar and the search option so the full-screen error is not covered.
            if (showSearchBar) {
                hideOptionsMenu()
                binding.storeSearchBarLayout.root.visibility = View.GONE
            }
            ErrorHandler.showContextualError(rootViewGroup = binding.rootView,
                    layoutRes = R.id.title, styleRes = R.id.subTitle, serverError = serverError,
                    actionButton = actionButton, extras =
                    AnalyticsExtras(errorType = serverError.type ?: "SystemError",
                            apiCalled, SearchApiWrapper.categoryStoresErrorDetails?.httpCode,
                            SearchApiWrapper.categoryStoresErrorDetails?.underlyingErrorMessage,
                            serverError.subtitle, serverError.toString(), ErrorPresentationType.FULLSCREEN.toString(), source, landingPage = pageId))
        }

        /**
         * Reports "SystemError" to analytics in search mode only. It then shows a contextual error
         * inside the root view. Unlike `showServerError`, it hides the options menu but leaves the
         * search bar as it is.
         */
        private fun showUnknownError(api: String) {
            screenData?.let {
                if (it.isSearchMode) Analytics.trackServerError(screen = pageId, source = source,
                        errorMessage = "SystemError", errorCode = null, errorSubCode = null, stackTrace = null,
                        eventAttributes = EventData.ServerErrorDetails(
                        areaId = taskSession.selectedAddress.areaId, cityId = taskSession.selectedAddress.cityId,
                        sourceInfo = mapOf("funnel_id" to taskSession.funnelId)))
            }

            hideOptionsMenu()
            ErrorHandler.showUnknownContextualError(binding.rootView, R.id.title,
                    R.id.subTitle, AnalyticsExtras(errorType = "SystemError",
                    errorSourceApi = api,
                    // the anonymous object reports the name of the method it is declared in
                    errorMessage = object {}.javaClass.enclosingMethod?.name, source = source, landingPage = pageId)) {
                // The trailing lambda retries the current page in the current mode.
                retryNetworkCall()
            }
        }
    }
