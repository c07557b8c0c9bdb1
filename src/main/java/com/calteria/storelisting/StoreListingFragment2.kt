/*
 * Shows a paged list of store widgets. Data comes from one of two sources: a category listing
 * request returned as an Rx stream of Either, or a text search returned as LiveData of Result.
 * Everything it needs arrives as a StoreListingScreenData argument, which readData copies into
 * fields such as taskSession, query and isQuerySearch. The rest of the code reads those fields, so
 * readData must run before any loading. The calls run in a fixed order: onCreate subscribes to
 * login events, onAttach picks up parent callbacks, onViewCreated binds the view, and
 * onActivityCreated injects dependencies, reads the arguments, sets up views and starts loading.
 * Paging is shared state: each handled response increments pageNumber and sets lastPage from the
 * response's next flag, and scroll pagers request further pages until lastPage is true.
 */
package com.calteria.storelisting

import com.calteria.user.R
import app.feedback.action.ScreenAction
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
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
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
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
import com.calteria.utils.AnalyticsData
import com.calteria.utils.ConstantProvider
import com.calteria.utils.UserSession
import com.calteria.utils.observeScrollEvents
import com.google.android.material.appbar.AppBarLayout
import com.calteria.user.databinding.CollapsingHeaderBinding
import com.calteria.storelisting.di.DaggerStoreListingComponent
import com.calteria.storelisting.di.StoreListingComponent
import com.calteria.storelisting.di.StoreListingModule
import widget.AnalyticsLogger
import widget.WidgetCallback
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.base.Result
import `in`.calteria.defer.AppSubscription
import `in`.calteria.defer.LoginEvent
import `in`.calteria.defer.subscribe
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.setVisibility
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
import `in`.calteria.home.http.HomeScreenWidget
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
import javax.inject.Inject
import kotlin.math.abs
import app.listing.StoreListingAnalyticsExtra
import logging.AppLogger as DebugLogger
import json.adapters.WidgetModel

/**
 * Clicks, analytics and tracking streams from the widgets are forwarded to a parent fragment's
 * WidgetCallback when one is attached; otherwise this fragment handles them itself.
 */
class StoreListingFragment2 : Fragment(R.layout.activity_store_listing_revamp),
    AnalyticsInterface,
    WidgetCallback,
    AnalyticsLogger {

    /**
     * Replaced by the screen data's landingPage in readData. The component is built in
     * onActivityCreated before readData runs, so ActionPerformerModule receives this initial value
     * unless it was changed earlier.
     */
    override var pageId: String = "slp_page_load"
    /**
     * Set only by readData; reading it when screenData is null throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var source: String

    /**
     * Supplies the API names reported as errorSourceApi in error analytics and passed to
     * reduceToServerError.
     */
    private val errorLogging = ErrorLoggingConstants.getInstance(ConstantProvider.getInstance())
    /**
     * Replaced for every search page request; removeObservers checks isInitialized because
     * category-only screens never assign it.
     */
    private lateinit var searchLiveData: LiveData<Result<GlobalSearchResponse>>
    /**
     * The first search page is delivered here and goes through the non-appending path of
     * addGlobalSearchWidgets.
     */
    private val storesObserver = Observer<Result<GlobalSearchResponse>> { handleStoresResult(it) }
    /**
     * Pages after the first are delivered here and appended with addData; this observer never
     * shows the shimmer.
     */
    private val globalSearchObserver = Observer<Result<GlobalSearchResponse>> {
        handleGlobalSearchResult(it)
    }

    /**
     * Built once on first access, which is component.inject in onActivityCreated; NONE skips
     * locking because fragment lifecycle calls stay on the main thread. The disposables passed to
     * the cart module are the same set this fragment clears on every reload.
     */
    private val component: StoreListingComponent by lazy(LazyThreadSafetyMode.NONE) {
        val builder = DaggerStoreListingComponent.builder()
            .baseSubcomponent(ChatApplication.getInstance().baseSubcomponent)
        val currentPageId = pageId
        val currentFunnelId = screenData?.taskSession?.funnelId
        val activity = requireActivity()
        // A missing screenData, taskSession or selectedAddress makes injection throw, so the
        // fragment cannot start without an address.
        val selectedAddress = screenData?.taskSession?.selectedAddress
            ?: throw NullPointerException("store_listing_page screenData/ taskSession/ selectedAddress is null")
        builder
            .actionPerformerModule(ActionPerformerModule(currentPageId, activity, currentFunnelId, selectedAddress))
            .globalCartDatabaseWrapperModule(GlobalCartDatabaseWrapperModule(requireContext(), disposables))
            .storeListingModule(StoreListingModule(StoreListingModule.MESSENGER_BASE_URL))
            .build()
    }

    /**
     * Collects the SEARCH_RESULTS_LOADED events that addGlobalSearchResults produces for each
     * search page.
     */
    private val analyticsBatchManager = AnalyticsBatchManager(this, 7L)

    /**
     * Read from the arguments bundle on first access. Android 13 and later use the typed
     * getParcelable; older versions read an untyped Parcelable and use a safe cast, so a value of
     * another type becomes null rather than throwing. requireArguments throws when no bundle was
     * set.
     */
    private val screenData: StoreListingScreenData? by fastLazy {
        val bundle = requireArguments()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("screenData", StoreListingScreenData::class.java)
        } else {
            bundle.getParcelable<Parcelable>("screenData") as? StoreListingScreenData
        }
    }

    /**
     * Empty string when the screen data carries no funnel id; used only in search tracking data.
     */
    private val funnelId: String by fastLazy { screenData?.taskSession?.funnelId ?: "" }

    /**
     * Holds the current load requests and scroll pagers; cleared at the start of each full load or
     * refresh and in onDestroyView.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Page requested next. Each handled response adds one, so after page 1 arrives the next scroll
     * requests page 2. A fresh load resets it to 1; a failed request leaves it unchanged.
     */
    private var pageNumber: Int = 1
    private val schedulers = DefaultSchedulersProvider
    /**
     * One metadata entry per loaded page. The list is cleared when a first page arrives and then
     * handed to StoreListingAnalyticsExtra for first-page renders.
     */
    private var eventMetaList = ArrayList<Map<String, String>?>()
    /**
     * Epoch milliseconds as strings, reported by finishLoading.
     */
    private var shimmerStartTime = ""
    private var shimmerStopTime = ""
    private val widgetsAdapter = HomeScreenWidgetsAdapter(widgetCallback = this)
    /**
     * Copied from the screen data's showToolbar; it decides whether the app bar, search bar,
     * toolbar and options menu are set up at all.
     */
    private var showSearchBar = true
    private var displayTitle: String = ""

    /**
     * Set from each response's next flag; while true, both scroll pagers filter out every scroll
     * event.
     */
    private var lastPage = false
    /**
     * Read by onCreateOptionsMenu to show or hide the search icon; toggled as the app bar
     * collapses and expands.
     */
    private var showOptionsMenu = false
    private var initialTitle: String? = null
    private lateinit var query: String
    private lateinit var taskSession: TaskSession
    private var listingKey: String? = null
    /**
     * Metadata of the most recently loaded page, readable from outside and writable only here.
     */
    var eventMeta: MutableMap<String, String>? = null
        private set
    /**
     * Kept across recreation through the saved state bundle so loadInitialData can skip fetching
     * the first category page again.
     */
    private var networkCallSucceeded = false
    private var placeholder: String? = null
    private var requestTime: String? = null
    private var lastResponseTime: String? = null
    private var lastRenderTime: String? = null
    /**
     * Chooses between the search path (LiveData) and the category path (Rx stream) in every load,
     * refresh and retry.
     */
    private var isQuerySearch = false
    private var filters: List<String>? = null
    /**
     * Taken from the parent fragment in onAttach; supplies storeDzid, queryContext and whether the
     * store tab is active.
     */
    private var parentCallback: FragmentCallback? = null
    private var searchParams: String? = null
    /**
     * Set by a login event and consumed in the next onResume, so the reload happens when the
     * screen is visible.
     */
    private var pendingRefresh = false
    /**
     * True while a category request is running; fetchStoreSearch ignores scroll events until a
     * response resets it.
     */
    private var loading = false
    /**
     * Handle of the search-path pager, kept so searchWithQuery can remove it before attaching a
     * new one and only one search pager runs at a time.
     */
    private var scrollPaging: io.reactivex.disposables.Disposable? = null

    /**
     * Set in onViewCreated and read with !!, so every method that touches views assumes the view
     * has been created.
     */
    private var binding: CollapsingHeaderBinding? = null
    /**
     * The parent's WidgetCallback; when it is non-null, clicks, analytics and tracking observables
     * are delegated to it.
     */
    private var widgetCallback: WidgetCallback? = null

    /**
     * Injected fields are filled by component.inject in onActivityCreated; using them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var actionPerformer: ActionPerformer

    @Inject
    lateinit var categoryScreenApi: StoreListingApi

    @Inject
    lateinit var searchDetailsRepoDS: SearchDetailsRepoDS

    @Inject
    lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper

    /**
     * Exposes the fragment lifecycle under the name AnalyticsInterface expects.
     */
    override val lifeCycle: Lifecycle
        get() = lifecycle

    override val pageName: String
        get() = "store_listing_page"

    /**
     * The steps run in a required order: dependencies are injected, the saved flag is restored,
     * the list is wired to the adapter, readData fills the session fields, and only then do the
     * visibility toggles and loadInitialData run, because they read showSearchBar, taskSession and
     * query.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        component.inject(this)
        // loadInitialData at the end of this method reads the flag restored here;
        // onViewStateRestored runs afterwards and writes it again.
        if (savedInstanceState != null) {
            networkCallSucceeded = savedInstanceState.getBoolean("networkCallSucceeded")
        }

        binding!!.storesRecyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
            adapter = widgetsAdapter
        }
        // Must come before the visibility calls below, because showSearchBar defaults to true
        // until the screen data overrides it.
        readData()

        binding!!.appBarLayout.setVisibility(showSearchBar)
        binding!!.storeSearchBarLayout.root.setVisibility(showSearchBar)

        // Without a search bar, the options menu, search bar click handler and toolbar offset
        // listener are not installed.
        if (showSearchBar) {
            setHasOptionsMenu(true)
            setupSearchBar()
            setupToolbar()
        }
        loadInitialData()
    }

    /**
     * Only the parent fragment is checked, never the host activity. A parent that is a
     * WidgetCallback also replaces this fragment as the adapter's callback, so widget events go
     * straight to the parent.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (parentFragment.isNotNull()) {
            if (parentFragment is FragmentCallback) {
                parentCallback = parentFragment as FragmentCallback
            }
            if (parentFragment is WidgetCallback) {
                val callback = parentFragment as WidgetCallback
                widgetCallback = callback
                widgetsAdapter.setWidgetCallback(callback)
            }
        }
    }

    /**
     * Forwarded only; with no parent callback the click is dropped.
     */
    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
        widgetCallback?.onClick(action, resetAction)
    }

    /**
     * Registered here and unregistered in onDestroy, so the login subscription survives view
     * recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachLoginSubscriber()
    }

    /**
     * The menu is cleared before inflating so only the search menu remains; the item's visibility
     * follows showOptionsMenu each time invalidateOptionsMenu triggers this method again.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.menu_global_search, menu)
        menu.findItem(R.id.action_search_menu).run {
            isVisible = showOptionsMenu
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        detachLoginSubscriber()
    }

    /**
     * Clearing stops the scroll pagers and in-flight category requests that reference the old
     * view. The search LiveData observers are tied to viewLifecycleOwner.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    /**
     * Without a parent callback the action is posted as a sticky RxBus event.
     */
    override fun onItemClicked(action: HomeScreenAction) {
        widgetCallback?.onItemClicked(action) ?: RxBus.sendSticky(action)
    }

    /**
     * The search icon logs a click with the session's city and area ids, then opens global search.
     * The super result is returned, so the selection is not marked as consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search_menu) {
            Analytics.logSearchIconClicked(
                taskSession.tag,
                taskSession.subTag,
                taskSession.funnelId,
                source,
                globalTag = taskSession.globalTag,
                pageId = pageId,
                cityId = taskSession.selectedAddress.cityId.toString(),
                areaId = taskSession.selectedAddress.areaId.toString()
            )
            // Opens the same global search screen as tapping the search bar.
            openGlobalSearch()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Refreshes only after a login event; the flag is reset afterwards so the next resume does not
     * reload again.
     */
    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            refreshOnResume()
            pendingRefresh = false
        }
    }

    /**
     * Saved so a recreated fragment whose adapter still holds items can skip the first category
     * request.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("networkCallSucceeded", networkCallSucceeded)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CollapsingHeaderBinding.bind(view)
    }

    /**
     * With no saved state this resets the flag to false.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        networkCallSucceeded = savedInstanceState?.getBoolean("networkCallSucceeded") ?: false
    }

    /**
     * With a parent callback, the extras are merged with getAnalyticsData and forwarded. Otherwise
     * SEARCH_RESULTS_CLICKED is logged as "slp_store_clicked" with the unmerged extras, and any
     * other event is logged under its own name with the merged extras.
     */
    override fun logAnalytics(eventName: String, extra: Map<String, String?>?) {
        if (widgetCallback.isNotNull()) {
            widgetCallback?.logAnalytics(eventName, extra.addValueNullable(getAnalyticsData()))
        } else {
            if (eventName == AnalyticsEvent.SEARCH_RESULTS_CLICKED.value)
                Analytics.logEvent("slp_store_clicked", extra, source = source, pageId = pageId)
            else
                Analytics.logEvent(
                    eventName, extra.addValueNullable(getAnalyticsData()), source = source, pageId = pageId
                )
        }
    }

    /**
     * Falls back to an empty stream, so widgets emit no tracking events when there is no parent
     * callback.
     */
    override fun observable(model: WidgetModel): io.reactivex.Observable<widget.TrackingEvent> {
        if (widgetCallback.isNotNull()) {
            return widgetCallback!!.observable(model)
        }
        return io.reactivex.Observable.empty()
    }

    /**
     * Requires taskSession from readData. store_dzid uses the parent's dzid, then the address
     * dzid, then a single space when both are null.
     */
    fun getAnalyticsData(): Map<String, String?> {
        return mapOf(
            "area_id" to taskSession.selectedAddress.areaId.toString(),
            "city_id" to taskSession.selectedAddress.cityId.toString(),
            "store_dzid" to (parentCallback?.storeDzid ?: taskSession.selectedAddress.dzid ?: " "),
            "funnel_id" to taskSession.funnelId
        )
    }

    /**
     * Store-tab context with the parent's dzid; buildSearchLiveData uses it when the parent
     * supplies no query context.
     */
    fun getQueryContext(): QueryContext {
        return QueryContext(SearchTabType.STORE.toString(), parentCallback?.storeDzid)
    }

    fun clearAdapter() {
        widgetsAdapter.setData(emptyList())
    }

    /**
     * Shows the empty state and hides the list, header and shimmer, then detaches the search
     * observers so that results arriving late do not redraw the list.
     */
    fun clearQuery() {
        binding!!.run {
            emptyStateImage.setVisibility(View.VISIBLE)
            emptyStateText.setVisibility(View.VISIBLE)
            storesRecyclerView.setVisibility(View.GONE)
            headerBinding.root.setVisibility(View.GONE)
            shimmer.setVisibility(View.GONE)
        }
        removeObservers()
    }

    /**
     * Installs a fresh AppBarLayout.Behavior whose drag callback always refuses, so the user
     * cannot drag the app bar by touching it directly.
     */
    fun disableScrollingInToolbar() {
        val layoutParams: CoordinatorLayout.LayoutParams =
            binding!!.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.behavior = AppBarLayout.Behavior()
        val behavior = layoutParams.behavior as AppBarLayout.Behavior

        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
        })
    }

    fun detachLoginSubscriber() {
        AppSubscription.unregister(this)
    }

    /**
     * Opens the search activity with the session, this page id as the source page, the listing key
     * and the selected address's location and city; the subTag is passed again with "search" as
     * its fallback.
     */
    fun openGlobalSearch() {
        GlobalSearchActivity.start(
            requireContext(), GlobalSearchFragmentScreenData(
                taskSession,
                pageId,
                listingKey,
                true,
                Location(taskSession.selectedAddress.lat, taskSession.selectedAddress.lng),
                taskSession.selectedAddress.cityId,
                taskSession.subTag,
                10,
                taskSession.subTag ?: "search",
                applyTheme = false,
                sourcePage = pageId
            )
        )
    }

    /**
     * Only LoginEvent items pass, and they are observed on the main thread. The handler only sets
     * pendingRefresh; the reload is left to onResume. The subscription is registered under this
     * fragment so detachLoginSubscriber can remove it.
     */
    fun attachLoginSubscriber() {
        AppSubscription.eventsSubject
            .ofType(LoginEvent::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                DebugLogger.log("store_listing_page", "login event on Subscribe ")
                pendingRefresh = true
            }
            .subscribe(this)
    }

    /**
     * Does nothing when screenData is null, which leaves query, taskSession and source unset; the
     * first later access to them then throws.
     */
    fun readData() {
        screenData?.let {
            query = it.query
            taskSession = it.taskSession
            initialTitle = it.displayTitle
            pageId = it.landingPage
            source = it.source
            listingKey = it.skuMetaString
            showSearchBar = it.showToolbar
            isQuerySearch = it.loadingFromSearch
            displayTitle = it.displayTitle ?: ""
            filters = it.supportedWidgetTypes
            searchParams = it.event
        }
    }

    /**
     * Both observers are removed because the same LiveData field may hold either the first-page or
     * a next-page observer.
     */
    fun removeObservers() {
        if (this::searchLiveData.isInitialized) {
            searchLiveData.removeObserver(storesObserver)
            searchLiveData.removeObserver(globalSearchObserver)
        }
    }

    /**
     * The search path rebuilds the LiveData for the current page. The category path reloads with
     * the current pageNumber, which is still the page that failed because only successful
     * responses increment it.
     */
    fun retryNetworkCall() {
        if (isQuerySearch)
            setupSearchLiveData()
        else
            disposables.add(loadCategory())
    }

    fun updateScreeData(addresses: Addresses) {
        // The address is swapped in before the reload so the request uses the new location.
        // Without a query nothing reloads. The component keeps the address it was built with.
        taskSession = taskSession.copy(selectedAddress = addresses)
        if (this::query.isInitialized) {
            refreshOnResume()
        }
    }

    /**
     * Old observers are detached first so a previous query's results cannot reach the list. The
     * new LiveData is observed with the first-page observer.
     */
    fun setupSearchLiveData() {
        removeObservers()
        searchLiveData = buildSearchLiveData()
        searchLiveData.observe(viewLifecycleOwner, storesObserver)
    }

    /**
     * The parent's query context is copied with the store tab and the parent's dzid, falling back
     * to getQueryContext. The request uses the current query, pageNumber and a page size of 10,
     * and its send time is kept for load analytics. query must already be set.
     */
    fun buildSearchLiveData(): LiveData<Result<GlobalSearchResponse>> {
        val queryContext = parentCallback?.queryContext
            ?.copy(SearchTabType.STORE.toString())
            ?.copy(dzid = parentCallback?.storeDzid)
            ?: getQueryContext()
        val request = GlobalSearchRequest(
            queryContext,
            UserSession.getInstance().getUserId(),
            query = query,
            event = searchParams.orEmpty(),
            subTag = displayTitle,
            supportedWidgetTypes = filters,
            location = Location(
                taskSession.selectedAddress.lat,
                taskSession.selectedAddress.lng
            ),
            page = pageNumber,
            size = 10
        )
        // Read later by trackSearchResults as the request timestamp.
        requestTime = "${System.currentTimeMillis()}"
        return SearchApiWrapper.getStoresForSearch(searchDetailsRepoDS, request)
    }

    /**
     * Differs from loadInitialData in that the category path always resets to page 1 and
     * refetches, even when the list already holds items. On the search path a query shorter than
     * three characters, such as "ab", clears the screen, while "abc" starts a new search.
     */
    fun refreshOnResume() {
        disposables.clear()

        if (isQuerySearch) {
            if (query.length < 3) {
                clearQuery()
            } else {
                searchWithQuery(query, true)
            }
        } else {
            pageNumber = 1
            disposables.add(loadCategory())
            disposables.add(fetchStoreSearch())
        }
    }

    /**
     * Clearing first cancels any earlier request and pager, so at most one set of requests and
     * pagers runs after a load.
     */
    fun loadInitialData() {
        disposables.clear()

        if (isQuerySearch) {
            if (query.length < 3) {
                clearQuery()
            } else {
                searchWithQuery(query, true)
            }
        } else {
            // After a restore with networkCallSucceeded set, the first page is not fetched again
            // while the list still holds it. The scroll pager below is attached in either case.
            if (!networkCallSucceeded || widgetsAdapter.itemCount == 0) {
                pageNumber = 1
                disposables.add(loadCategory())
            }

            disposables.add(fetchStoreSearch())
        }
    }

    /**
     * With addToQueue true, the list is emptied and the first page is requested for the new query.
     * With false, only the query and the pager change, so the next scroll page uses the new text.
     */
    fun searchWithQuery(query: String, addToQueue: Boolean) {
        // Removing the old pager from the set disposes it, and its doOnDispose detaches the
        // current search observers; this happens before setupSearchLiveData attaches new ones.
        scrollPaging?.let { disposables.remove(it) }
        binding!!.run {
            emptyStateImage.setVisibility(View.GONE)
            emptyStateText.setVisibility(View.GONE)
            storesRecyclerView.setVisibility(View.VISIBLE)
            headerBinding.root.setVisibility(View.GONE)
        }
        this.query = query
        if (addToQueue) {
            widgetsAdapter.clearData()
            pageNumber = 1
            setupSearchLiveData()
        }

        // The new pager is remembered so the next call can remove exactly this one.
        disposables.add(observeScrollPaging().also { scrollPaging = it })
    }

    /**
     * A non-null categoryName is wrapped in a SearchObject; null sends no search object. Work runs
     * on the io scheduler and results arrive on the ui scheduler. Subscribing shows the shimmer,
     * and completion hides it through finishLoading.
     */
    fun loadCategory(categoryName: String? = null): io.reactivex.disposables.Disposable {
        return fetchCategoryStores(if (categoryName != null) SearchObject(categoryName, null) else null)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.ui)
            .doOnSubscribe { onSubscribeStart() }
            .doOnComplete { finishLoading() }
            .subscribe { either ->
                if (either is Either.Right) {
                    // A successful response counts as a first page: the per-page metadata list
                    // restarts with this response's metadata, and the list is filled through the
                    // non-appending path.
                    val storeResponse = either.value
                    eventMetaList.clear()
                    eventMeta = storeResponse.eventMeta?.toMutableMap()
                    eventMetaList.add(eventMeta)
                    lastResponseTime = "${System.currentTimeMillis()}"
                    handleStoresResponse(storeResponse)
                    placeholder = storeResponse.searchPlaceholder
                    // Recorded so that a recreated fragment can skip this request; it is saved in
                    // onSaveInstanceState.
                    networkCallSucceeded = true
                    loading = false
                } else if (either is Either.Left) {
                    // A failure shows a full-screen or contextual error instead of the list, with
                    // a retry that calls retryNetworkCall.
                    handleError(either.value, errorLogging.storeListingApi)
                    loading = false
                }
            }
    }

    /**
     * Marks a request as running so the category pager ignores scrolls. It also shows the shimmer
     * and hides the list and header, and when a search bar is used it hides the bar, the menu icon
     * and the toolbar title until data arrives.
     */
    private fun onSubscribeStart() {
        loading = true
        startShimmer()
        if (showSearchBar) {
            hideOptions()
            binding!!.storeSearchBarLayout.root.setVisibility(View.GONE)
            setToolbarTitle("", "")
        }
        binding!!.headerBinding.root.setVisibility(View.GONE)
        binding!!.storesRecyclerView.setVisibility(View.GONE)
    }

    /**
     * Search-path pager. Only scroll events equal to 1 pass, and only while lastPage is false.
     * Each passing event builds a LiveData for the current pageNumber and observes it with
     * globalSearchObserver, so results are appended.
     */
    fun observeScrollPaging(): io.reactivex.disposables.Disposable {
        return binding!!
            .storesRecyclerView
            .observeScrollEvents()
            .filter { !lastPage && it == 1 }
            .doOnDispose { removeObservers() }
            .subscribe {
                removeObservers()
                searchLiveData = buildSearchLiveData()
                searchLiveData.observe(viewLifecycleOwner, globalSearchObserver)
            }
    }

    /**
     * Builds the category request from the selected address's location, the user id, the optional
     * search object, the listing key and the funnel id, then asks for pageNumber with a page size
     * of 10. The subTag!! throws when the session has no subTag.
     */
    fun fetchCategoryStores(searchObject: SearchObject?) = run {
        val request = StoreListingRequest(
            com.calteria.pojo.Location(
                taskSession.selectedAddress.lat,
                taskSession.selectedAddress.lng
            ),
            null,
            UserSession.getInstance().getUserId(),
            searchObject,
            listingKey,
            taskSession.funnelId
        )
        // Read later by trackSearchResults as the request timestamp.
        requestTime = "${System.currentTimeMillis()}"
        SearchApiWrapper.getCategoryStoresRevampFromServer(
            globalCartDatabaseWrapper,
            categoryScreenApi,
            request,
            taskSession.subTag!!,
            pageNumber,
            10
        )
    }

    /**
     * Category-path pager. A scroll event equal to 1 triggers the next page only while lastPage
     * and loading are both false. queryText, when given, is sent as a SearchObject. Results are
     * appended with addData.
     */
    fun fetchStoreSearch(queryText: String? = null): io.reactivex.disposables.Disposable {
        return binding!!
            .storesRecyclerView
            .observeScrollEvents()
            .filter { !lastPage && it == 1 && !loading }
            .switchMap {
                // Set before the request starts, so further scroll events are filtered out until
                // this response clears it.
                loading = true
                fetchCategoryStores(if (queryText != null) SearchObject(queryText, null) else null)
            }
            .observeOn(schedulers.ui)
            .subscribe { either ->
                if (either is Either.Right) {
                    // Later pages add their metadata to the list instead of replacing it.
                    val result = either.value
                    eventMeta = result.eventMeta?.toMutableMap()
                    eventMetaList.add(eventMeta)
                    placeholder = result.searchPlaceholder
                    lastResponseTime = "${System.currentTimeMillis()}"
                    handleStoresResponse(result, true)
                    loading = false
                } else if (either is Either.Left) {
                    // A failed later page shows only a toast and keeps the rows already loaded.
                    // The error type falls back from the server error to the wrapper's last
                    // recorded details and then to "SystemError".
                    loading = false
                    ErrorHandler.showToast(
                        requireContext(), getString(R.string.something_went_wrong),
                        extras = AnalyticsExtras(
                            errorType = either.value.orNull()?.type
                                ?: SearchApiWrapper.categoryStoresErrorDetails?.errorType
                                ?: "SystemError",
                            errorSourceApi = errorLogging.storeListingApi,
                            httpCode = SearchApiWrapper.categoryStoresErrorDetails?.httpCode,
                            errorMessage = SearchApiWrapper.categoryStoresErrorDetails?.underlyingErrorMessage,
                            errorPresentationType = ErrorPresentationType.TOAST.toString(),
                            source = source,
                            landingPage = pageId
                        )
                    )
                }
            }
    }

    /**
     * The casts throw ClassCastException unless the host is an AppCompatActivity. The built-in
     * title is hidden because toolbarHeaderView shows the title.
     */
    fun setupToolbar() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding!!.toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
        disableScrollingInToolbar()

        // percentage is how far the app bar has collapsed: with a scroll range of 200, an offset
        // of -200 gives 1, which shows the divider and the search icon. The search bar fades five
        // times faster: with a height of 300 and a toolbar of 100, delta is 200, so an offset of
        // -20 gives alpha 0.5 and -40 gives 0. A zero scroll range makes percentage NaN or
        // infinite, and neither branch runs.
        binding!!.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            appBarLayout ?: return@OnOffsetChangedListener

            val maxScroll = appBarLayout.totalScrollRange
            val percentage = abs(verticalOffset).toFloat() / maxScroll
            val deltaOfAppbar = appBarLayout.height - binding!!.toolbar.height
            val currentOffset = (deltaOfAppbar - abs(verticalOffset * 5)).toFloat() / deltaOfAppbar
            binding!!.storeSearchBarLayout.root.alpha = currentOffset
            if (percentage == 1f) {
                binding!!.divider.setVisibility(View.VISIBLE)
                showOptionsMenu()
            } else if (percentage < 1f) {
                binding!!.divider.setVisibility(View.GONE)
                hideOptions()
            }
        })
    }

    /**
     * The isAdded check avoids the exception requireActivity would throw when the fragment is
     * detached.
     */
    fun hideOptions() {
        showOptionsMenu = false
        if (isAdded) {
            requireActivity().invalidateOptionsMenu()
        }
    }

    /**
     * Setting the flag and invalidating the menu reruns onCreateOptionsMenu, which reads the flag.
     */
    fun showOptionsMenu() {
        showOptionsMenu = true
        if (isAdded) {
            requireActivity().invalidateOptionsMenu()
        }
    }

    /**
     * The search icon starts hidden; it appears only once the app bar is fully collapsed.
     */
    fun setupSearchBar() {
        binding!!.storeSearchBarLayout.root.setOnClickListener {
            openGlobalSearch()
        }
        hideOptions()
    }

    /**
     * The title is shown in the custom header view, not in the action bar.
     */
    fun setToolbarTitle(title: String, subtitle: String) {
        binding!!.toolbarHeaderView.root.bindHeader(title, subtitle)
    }

    /**
     * The start time is paired with the stop time from finishLoading in the shimmer analytics
     * event.
     */
    fun startShimmer() {
        binding!!.shimmer.startShimmer()
        shimmerStartTime = "${System.currentTimeMillis()}"
        binding!!.shimmer.setVisibility(View.VISIBLE)
    }

    /**
     * Hides the shimmer, restores the search bar according to showSearchBar and logs how long
     * loading took. It runs when a category stream completes and after every search result that is
     * not LOADING.
     */
    fun finishLoading() {
        binding!!.shimmer.stopShimmer()
        binding!!.shimmer.setVisibility(View.GONE)
        shimmerStopTime = "${System.currentTimeMillis()}"
        shimmerStopTime = "${System.currentTimeMillis()}"
        binding!!.storeSearchBarLayout.root.setVisibility(showSearchBar)
        Analytics.logShimmerLoaded(
            shimmerStartTime,
            shimmerStopTime,
            taskSession.tag,
            taskSession.subTag,
            taskSession.funnelId,
            source,
            globalTag = taskSession.globalTag,
            finalPageId = pageId
        )
    }

    /**
     * Error analytics are logged here only for screens opened from search. The contextual error
     * view replaces the list, and its retry callback repeats the request through retryNetworkCall.
     */
    fun showUnknownError(api: String) {
        if (screenData?.loadingFromSearch == true) {
            Analytics.logErrorShown(
                pageId,
                source,
                "SystemError",
                null,
                null,
                null,
                AnalyticsData.EventProperties(
                    areaId = taskSession.selectedAddress.areaId,
                    cityId = taskSession.selectedAddress.cityId,
                    trackingData = mapOf("funnel_id" to taskSession.funnelId)
                )
            )
        }

        hideOptions()
        ErrorHandler.showUnknownContextualError(
            binding!!.rootView,
            R.id.emptyStateBinding,
            R.id.headerBinding,
            AnalyticsExtras(
                errorType = "SystemError",
                errorSourceApi = api,
                // Name of the method that raised the error
                errorMessage = object {}.javaClass.enclosingMethod?.name,
                errorTitle = null,
                additionalInfo = null,
                errorPresentationType = null,
                source = source,
                landingPage = pageId
            )
        ) {
            retryNetworkCall()
        }
    }

    /**
     * Both retry buttons repeat the request. The NoNetwork one also logs a retry click. The search
     * bar is hidden so the full-screen error is not covered. HTTP code and message come from the
     * wrapper's last recorded category error.
     */
    fun showServerError(error: ServerErrorResponse.ServerError, api: String) {
        if (screenData?.loadingFromSearch == true) {
            Analytics.logErrorShown(
                pageId,
                source,
                error.type,
                error.title,
                error.subtitle,
                error.toString(),
                AnalyticsData.EventProperties(
                    areaId = taskSession.selectedAddress.areaId,
                    cityId = taskSession.selectedAddress.cityId,
                    trackingData = mapOf("funnel_id" to taskSession.funnelId)
                )
            )
        }

        val retry: ActionButton
        if (error.type == "NoNetwork") {
            retry = ActionButton(getString(R.string.retry_label)) {
                Analytics.logRetryClicked(pageId, source, pageId)
                retryNetworkCall()
            }
        } else {
            retry = ActionButton(getString(R.string.retry_label)) {
                retryNetworkCall()
            }
        }

        if (showSearchBar) {
            hideOptions()
            binding!!.storeSearchBarLayout.root.setVisibility(View.GONE)
        }

        ErrorHandler.showContextualError(
            binding!!.rootView,
            R.id.emptyStateBinding,
            R.id.headerBinding,
            error,
            retry,
            null,
            extras = AnalyticsExtras(
                errorType = error.type ?: "SystemError",
                errorSourceApi = api,
                httpCode = SearchApiWrapper.categoryStoresErrorDetails?.httpCode,
                errorMessage = SearchApiWrapper.categoryStoresErrorDetails?.underlyingErrorMessage,
                errorTitle = error.subtitle,
                additionalInfo = error.toString(),
                errorPresentationType = ErrorPresentationType.FULLSCREEN.toString(),
                source = source,
                landingPage = pageId
            )
        )
    }

    /**
     * Errors that arrive after the fragment is detached are ignored. None means no server error
     * body was parsed, and Some carries one.
     */
    fun handleError(error: Option<ServerErrorResponse.ServerError>, api: String) {
        if (isAdded) {
            when (error) {
                is None -> {
                    showUnknownError(api)
                }
                is Some -> {
                    showServerError(error.value, api)
                }
            }
        }
    }

    /**
     * Handles the first search page. LOADING shows the shimmer and hides the content. SUCCESS
     * restarts the metadata list and draws through the non-appending path. ERROR is shown as a
     * full-screen error only when the throwable reduces to a Left.
     */
    fun handleStoresResult(result: Result<GlobalSearchResponse>) {
        when (result.status) {
            Result.Status.LOADING -> {
                startShimmer()
                if (showSearchBar) {
                    hideOptions()
                    binding!!.storeSearchBarLayout.root.setVisibility(View.GONE)
                    setToolbarTitle("", "")
                }
                binding!!.headerBinding.root.setVisibility(View.GONE)
                binding!!.storesRecyclerView.setVisibility(View.GONE)
            }
            Result.Status.SUCCESS -> {
                result.data?.let { response ->
                    eventMetaList.clear()
                    eventMeta = response.eventMeta?.toMutableMap()
                    // Counts are taken by widget type: a page with three StoreWidget and two
                    // GoogleStoreWidget items records "3" and "2".
                    eventMeta?.put("total_calteria_store_result", countStoreWidgets(response).toString())
                    eventMeta?.put("total_google_result", countGoogleWidgets(response).toString())
                    eventMetaList.add(eventMeta)
                    addGlobalSearchResults(response)
                    response.tabs?.let {
                        // The response's tabs are posted as a sticky RxBus event.
                        RxBus.sendSticky(it)
                    }
                }
            }
            Result.Status.ERROR -> {
                val either = SearchApiWrapper.reduceToServerError<GlobalSearchResponse>(result.throwable, errorLogging.globalSearchPageApi)
                if (either is Either.Left) {
                    handleError(either.value, errorLogging.globalSearchPageApi)
                }
            }
            else -> {
            }
        }
        // Every status except LOADING ends the shimmer, including errors and unrecognised
        // statuses.
        if (result.status != Result.Status.LOADING) {
            finishLoading()
        }
    }

    /**
     * Handles search pages after the first: results are appended and the metadata list grows by
     * one entry. An error shows only a toast, so the loaded rows stay. LOADING and other statuses
     * do nothing.
     */
    fun handleGlobalSearchResult(result: Result<GlobalSearchResponse>) {
        when (result.status) {
            Result.Status.SUCCESS -> {
                result.data?.let { response ->
                    eventMeta = response.eventMeta?.toMutableMap()
                    eventMeta?.put("total_calteria_store_result", countStoreWidgets(response).toString())
                    eventMeta?.put("total_google_result", countGoogleWidgets(response).toString())
                    eventMetaList.add(eventMeta)
                    addGlobalSearchResults(response, true)
                    lastResponseTime = "${System.currentTimeMillis()}"
                }
            }
            Result.Status.ERROR -> {
                val either = SearchApiWrapper.reduceToServerError<GlobalSearchResponse>(result.throwable, errorLogging.globalSearchPageApi)
                if (either is Either.Left) {
                    ErrorHandler.showToast(
                        requireContext(), getString(R.string.something_went_wrong),
                        extras = AnalyticsExtras(
                            errorType = either.value.orNull()?.type ?: "SystemError",
                            errorSourceApi = errorLogging.globalSearchPageApi,
                            errorPresentationType = ErrorPresentationType.TOAST.toString(),
                            source = source,
                            landingPage = pageId
                        )
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Advances paging before drawing. If page 1 arrives with next true, pageNumber becomes 2 and
     * paging continues; next false or null sets lastPage and stops both pagers. The title falls
     * back to the initial title, then to an empty string. The search field shows the placeholder
     * as its hint and its text is cleared.
     */
    fun handleStoresResponse(result: StoresResponse, isSuccessResponse: Boolean = false) {
        pageNumber++
        val next = result.next
        lastPage = next == null || !next
        val title = result.title ?: initialTitle ?: ""
        setToolbarTitle(title, "")

        binding!!.storeSearchBarLayout.searchTextView.run {
            hint = result.searchPlaceholder
            text = ""
        }

        addStoreWidgets(result, isSuccessResponse, result.next ?: false)

        binding!!.storeSearchBarLayout.root.setVisibility(showSearchBar)
        binding!!.storesRecyclerView.setVisibility(View.VISIBLE)
        binding!!.headerBinding.root.setVisibility(View.GONE)

        lastRenderTime = "${System.currentTimeMillis()}"
        // Logs the load with the recorded request, response and render times and up to five store
        // ids.
        trackSearchResults(title, extractStoreIds(result))
    }

    /**
     * Unknown widgets are dropped. First pages go through updateData with the selected address,
     * the page metadata list and page-level tracking data. Later pages go through addData, passing
     * whether more pages follow.
     */
    fun addStoreWidgets(
        result: StoresResponse,
        isSuccessResponse: Boolean,
        next: Boolean
    ) {
        val widgets = result.widgets.filterNot { it is UnknownWidget }
        if (isSuccessResponse) {
            widgetsAdapter.addData(widgets, next)
        } else {
            widgetsAdapter.updateData(
                widgets,
                taskSession.selectedAddress,
                StoreListingAnalyticsExtra(taskSession, eventMetaList, source),
                next,
                pageId = pageId,
                trackingData = mapOf("funnel_id" to screenData?.taskSession?.funnelId)
            )
        }
    }

    /**
     * Uses the same paging rule as handleStoresResponse. is_active is "1" only when the parent
     * reports the store tab as active. With null widgets, both count fields become the string
     * "null", and a missing parent dzid also becomes "null".
     */
    fun addGlobalSearchResults(
        result: GlobalSearchResponse,
        isSuccessResponse: Boolean = false
    ) {
        pageNumber++
        val next = result.next
        lastPage = next == null || !next
        val trackingData = hashMapOf(
            "funnel_id" to funnelId,
            "is_active" to if (parentCallback?.isFragmentActive(SearchTabType.STORE) == true) "1" else "0"
        )

        analyticsBatchManager.batchAnalytics(
            AnalyticsEvent.SEARCH_RESULTS_LOADED.value,
            hashMapOf(
                "search_tab" to "Stores",
                "result_count" to result.widgets?.size.toString(),
                "timestamp" to System.currentTimeMillis().toString(),
                "total_product_results" to result.widgets?.size.toString(),
                "source_page" to (screenData?.source ?: ""),
                "search_string" to query,
                "search_type" to ((parentFragment as? RevampedGlobalSearchFragment)?.searchType ?: "search"),
                "dzid" to parentCallback?.storeDzid.toString()
            ).addValue(result.eventMeta),
            trackingData
        )
        // pageNumber has already advanced even when this call returns early because widgets is
        // null.
        addGlobalSearchWidgets(result, isSuccessResponse, result.next ?: false)

        binding!!.storeSearchBarLayout.root.setVisibility(showSearchBar)
        binding!!.storesRecyclerView.setVisibility(View.VISIBLE)
        binding!!.headerBinding.root.setVisibility(View.GONE)

        lastRenderTime = "${System.currentTimeMillis()}"
    }

    /**
     * A response without a widget list leaves the adapter unchanged. Otherwise unknown widgets are
     * dropped and the rest go through addData or updateData in the same way as in addStoreWidgets.
     */
    fun addGlobalSearchWidgets(
        result: GlobalSearchResponse,
        isSuccessResponse: Boolean,
        next: Boolean
    ) {
        if (result.widgets == null) {
            return
        }
        val widgets = result.widgets.filterNot { it is UnknownWidget } as List<HomeScreenWidget>
        if (isSuccessResponse) {
            widgetsAdapter.addData(widgets, next)
        } else {
            widgetsAdapter.updateData(
                widgets,
                taskSession.selectedAddress,
                StoreListingAnalyticsExtra(taskSession, eventMetaList, source),
                next,
                pageId = pageId,
                trackingData = mapOf("funnel_id" to screenData?.taskSession?.funnelId)
            )
        }
    }

    /**
     * Zero when the response has no widget list.
     */
    private fun countStoreWidgets(globalSearchResponse: GlobalSearchResponse): Int {
        return globalSearchResponse.widgets?.filterIsInstance<StoreWidget>()?.size ?: 0
    }

    private fun countGoogleWidgets(globalSearchResponse: GlobalSearchResponse): Int {
        return globalSearchResponse.widgets?.filterIsInstance<GoogleStoreWidget>()?.size ?: 0
    }

    /**
     * Takes the first five StoreWidget items in order. An item whose action is not a StoreAction
     * contributes null.
     */
    private fun extractStoreIds(result: StoresResponse): List<String?> {
        return result.widgets
            .filter { it is StoreWidget }
            .take(5)
            .map { ((it as? StoreWidget)?.action as? StoreAction)?.dzid }
    }

    /**
     * Reports the title, the latest page metadata and the request, response and render timestamps
     * together with the session tags.
     */
    private fun trackSearchResults(title: String, storeIds: List<String?>) {
        Analytics.logStoreListingLoaded(
            title,
            eventMeta,
            taskSession.tag,
            taskSession.subTag,
            taskSession.funnelId,
            source,
            requestTime,
            lastResponseTime,
            lastRenderTime,
            globalTag = taskSession.globalTag,
            pageId = pageId,
            storeIds = storeIds
        )
    }

    /**
     * Stores the screen data under the key the screenData property reads; a fragment created
     * without this bundle throws on first access to screenData.
     */
    companion object StoreListingFactory {
        fun create(storeListingScreenData: StoreListingScreenData): StoreListingFragment2 {
            return StoreListingFragment2().apply {
                arguments = Bundle().apply { putParcelable("screenData", storeListingScreenData) }
            }
        }
    }
}
