/*
 * Runs a search screen where typed queries, submit taps, retries and taps on history or trending
 * items all feed one Rx pipeline that calls the search API and shows widget results, with more
 * pages fetched as the list is scrolled. The fragment reads its TaskSession and source fields from
 * arguments in onViewCreated and injects its API and action dependencies. It then builds its Rx
 * subscriptions in onStart and clears them in onStop. pageNumber, isLastPage, searchObject,
 * searchMeta and eventMetaList are shared between the first-page pipeline and the scroll pipeline.
 * Five layout panels are switched by the show/hide helpers so that only one state is visible at a
 * time.
 */
package com.calteria.fragments

import app.listing.StoreListingAnalyticsExtra
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.calteria.R
import com.calteria.activities.ChatApplication
import com.calteria.pojo.Location
import com.calteria.pojo.searchexperiments.Banner
import com.calteria.preferences.ConfigPreferences
import com.calteria.storelisting.http.GlobalSearchResponse
import com.calteria.storelisting.http.SearchApiWrapper
import com.calteria.storelisting.http.SearchObject
import com.calteria.storelisting.http.StoreListingApi
import com.calteria.storelisting.http.StoreListingRequest
import com.calteria.storelisting.http.TrendingSearchRequest
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils.ProductItemDataContainer
import com.calteria.utils.AppPreferences
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges
import com.calteria.utils.setVisibleOrGone
import app.ui.binding.StoreSearchBinding
import com.calteria.storelisting.di.DaggerStoreListingComponent
import com.calteria.storelisting.di.StoreListingModule
import app.images.ImageLoadRequest.ImageRequestBuilder
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.globalSearch.GlobalSearchAnalyticsKt.getHistoryListJson
import `in`.calteria.globalSearch.GlobalSearchAnalyticsKt.getTrendingListJson
import `in`.calteria.home.http.UnknownWidget
import `in`.calteria.home.widgets.HomeScreenWidgetsAdapter
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.calteria.task.TaskSession
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.home.action.HomeScreenAction
import widget.NoOpWidgetCallback
import app.product2.SearchHistoryRepository
import search.history.SearchHistoryItem
import timber.log.Timber
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some

/**
 * Also reports itself to analytics through the pageId and source properties of AnalyticsInterface.
 */
class GlobalSearchFragment : Fragment(), AnalyticsInterface {
    /**
     * Held in the companion, sharedSearchTerm outlives any single fragment instance and is shared
     * by all of them.
     */
    companion object {
        // Search term of the last search that was started
        private var sharedSearchTerm: String? = ""

        // Names this screen goes by in the analytics of widgets shown on it
        const val screenName = "search_page_load"
        const val sourceName = "global_search"

        /**
         * Returns a fixed tag string, so each instance of this fragment gets the same tag.
         */
        fun getTag(): String = "GlobalSearchFragment"

        /**
         * The returned fragment is ready for a transaction, and readBundleData later reads the
         * screen data back from its arguments.
         */
        fun newInstance(screenData: GlobalSearchFragmentScreenData): GlobalSearchFragment {
            val fragment = GlobalSearchFragment()
            fragment.arguments = createArguments(screenData)
            return fragment
        }

        /**
         * The key "screenData" must match the key that readBundleData reads, or that method fails
         * on its non-null assertion.
         */
        fun createArguments(screenData: GlobalSearchFragmentScreenData): Bundle {
            val args = Bundle(1)
            args.putParcelable("screenData", screenData)
            return args
        }

        /**
         * Called from the search pipeline with each non-empty keyword before its request is made.
         */
        fun setLastSharedTerm(termShared: String?) {
            sharedSearchTerm = termShared
        }

        fun getLastSharedTerm(): String? = sharedSearchTerm
    }

    /**
     * Passed to analytics calls, error extras, ActionPerformerModule and the adapter, so every
     * event from this screen carries the same page id.
     */
    override var pageId: String = "search_page_load"
    /**
     * Set in readBundleData, so reading it before onViewCreated throws.
     */
    override lateinit var source: String
    /**
     * Copied from the screen data's subTag and sent with both the search and the trending
     * requests.
     */
    private var sourceTag: String? = null
    private lateinit var sourcePage: String
    /**
     * Rebuilt by updateSearchObject for each new keyword and reused unchanged by scroll loading,
     * so later pages query the same term and meta.
     */
    private var searchObject: SearchObject? = null
    /**
     * Starts at 1 for each new search and is raised by updateSearchData after each successful
     * page, so it always names the next page to request.
     */
    private var pageNumber: Int = 1
    /**
     * Meta of a tapped trending item, held only until the next search consumes it in
     * updateSearchObject.
     */
    private var searchMeta: Map<String, String>? = null

    // True when the last response reported no further page
    private var isLastPage: Boolean = false
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: StoreSearchBinding? = null
    /**
     * Set from the screen data in readBundleData and read by injectDependencies, analytics and
     * both requests.
     */
    private lateinit var taskSession: TaskSession

    @Inject
    lateinit var categoryScreenApi: StoreListingApi

    @Inject
    lateinit var globalcartdatabasewrapper: GlobalCartDatabaseWrapper

    @Inject
    lateinit var actionPerformer: ActionPerformer
    private lateinit var rootViewGroup: ViewGroup
    /**
     * Cleared in onStop, which ends every subscription made in setupSubscriptions.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val schedulersProvider = DefaultSchedulersProvider
    /**
     * Retry buttons push the current text here, and the subject is merged into the search events,
     * so a retry takes the same path as a typed search.
     */
    private val retrySubject = io.reactivex.subjects.PublishSubject.create<String>()
    /**
     * Epoch milliseconds stored as strings and sent to analytics as the start and end of the
     * latest first-page search.
     */
    private var searchStartTime = ""
    private var resultTime = ""
    /**
     * Holds the eventMeta of the first page and then one entry per loaded page, and is given to
     * the adapter through StoreListingAnalyticsExtra.
     */
    private val eventMetaList: ArrayList<Any?> = ArrayList()
    private val widgetsAdapter: HomeScreenWidgetsAdapter = HomeScreenWidgetsAdapter()
    private var showBackButton = true
    private val errorLoggingConstants: ErrorLoggingConstants =
        ErrorLoggingConstants.getInstance(ConstantProvider.getInstance())

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    val binding: StoreSearchBinding
        get() = _binding!!

    /**
     * Must run after readBundleData, because ActionPerformerModule takes taskSession.funnelId and
     * pageId.
     */
    private fun injectDependencies() {
        DaggerStoreListingComponent.builder()
            .baseSubcomponent(ChatApplication.appComponent.baseSubcomponent)
            .actionPerformerModule(ActionPerformerModule(pageId, requireActivity(), taskSession.funnelId))
            .globalCartDatabaseWrapperModule(GlobalCartDatabaseWrapperModule(requireContext(), disposables))
            .storeListingModule(StoreListingModule(StoreListingModule.MESSENGER_BASE_URL))
            .build()
            .inject(this)
    }

    /**
     * Subscriptions are added to disposables here and onStop calls disposables.clear(), so every start
     * rebuilds them and resets the screen to the empty search state.
     */
    override fun onStart() {
        super.onStart()
        setupSubscriptions()
        searchObject = null
        binding.storeSearchText.setText("")
        showEmptyState()
    }

    /**
     * The five UI sources are merged so each of them drives the same search pipeline; the text
     * watcher, focus, suggestion and scroll subscriptions run on their own alongside it.
     */
    private fun setupSubscriptions() {
        val searchEvents = io.reactivex.Observable.mergeArray(
                getSearchTextChanges(),
                getSearchImageClicks(),
                getSearchSubjectStream(),
                getTrendingClicks(),
                getHistoryClicks())
        disposables.addAll(
                setSearchTextWatcher(getTextChangeStream()),
                setupSearchEvents(searchEvents),
                setSearchTextFocusListener(),
                setupHistoryAndTrendingSearches(),
                setupScrollLoading())
    }

    /**
     * Shows the submit button only while text is present, and falls back to the suggestions panel
     * when the text is cleared.
     */
    private fun setSearchTextWatcher(textChanges: io.reactivex.Observable<String>) =
        textChanges.subscribe { text ->
            val isEmptyString = text.isEmpty()
            binding.storeSearchSubmit.setVisibleOrGone(!isEmptyString)
            if (isEmptyString) showEmptyState()
        }

    /**
     * Empty keywords are dropped, so clearing the box or submitting blank text starts no request.
     */
    private fun setupSearchEvents(searchEvents: io.reactivex.Observable<String>) =
        searchEvents
                .filter { it.isNotEmpty() }
                .doOnNext {
                    // searchObject still holds the previous search here, because
                    // updateSearchObject only runs later inside switchMap, so the shared term
                    // is taken from the keyword of this search.
                    setLastSharedTerm(it)
                    // Resetting paging here means a new keyword or a retry always starts again
                    // from the first page.
                    pageNumber = 1
                    isLastPage = false
                    searchStartTime = System.currentTimeMillis().toString()
                    // If the fragment is detached, activity is null and the loader is not shown.
                    activity?.runOnUiThread { showLoader() }
                }
                .switchMap { searchKeyword ->
                    updateSearchObject(searchKeyword)
                    // updateSearchObject has just assigned searchObject, so the non-null assertion
                    // holds on this path.
                    fetchGlobalSearch(searchObject!!)
                }
                .observeOn(schedulersProvider.ui)
                .subscribe { result ->
                    resultTime = System.currentTimeMillis().toString()
                    hideKeyboard(binding.storeSearchText)
                    Analytics.searchResultsLoaded(searchStartTime, resultTime, taskSession.funnelId, source)
                    hideLoader()
                    when (result) {
                        is Either.Right -> {
                            // On an empty result the empty-state panel is shown, and the list
                            // stays hidden because showLoader hid it and showSearchResults is not
                            // called.
                            if (result.value.widgets.isEmpty()) {
                                Analytics.logApiError("SearchResultEmpty",
                                        errorLoggingConstants.globalSearchPageApi,
                                        "200",
                                        null,
                                        "No results found",
                                        null,
                                        null,
                                        ErrorPresentationType.FULLSCREEN.toString(),
                                        source,
                                        pageId = pageId)
                                binding.emptyStateLayout.root.visibility = View.VISIBLE
                                hideKeyboard(binding.storeSearchText)
                            } else {
                                // A fresh search drops the meta of earlier pages so that analytics
                                // for the new results start from this page's meta alone.
                                eventMetaList.clear()
                                eventMetaList.add(result.value.eventMeta)
                                updateSearchData(result.value, false)
                            }
                        }
                        is Either.Left -> handleSearchError(result.value)
                    }
                }

    /**
     * Only gains of focus pass the filter, so a focus loss logs nothing.
     */
    private fun setSearchTextFocusListener() =
        com.jakewharton.rxbinding2.view.RxView.focusChanges(binding.storeSearchText)
                .filter { it }
                .subscribe {
                    Analytics.searchBarFocused(taskSession.funnelId, taskSession.globalTag, source, pageId)
                }

    /**
     * zip waits for both the recent searches and the trending request, so both widgets are filled
     * and the page-load event is sent together.
     */
    private fun setupHistoryAndTrendingSearches() =
        io.reactivex.rxkotlin.Observables.zip(createAutoCompleteSource(), fetchTrendingSearches())
                .subscribeOn(schedulersProvider.io)
                .observeOn(schedulersProvider.ui)
                .doOnError { Timber.e(it) }
                .subscribe { (historyItemList, trendingResult) ->
                    binding.historyWidget.setData(historyItemList,
                            getString(R.string.previous_searches_title), true)
                    // When trending fails, the trending widget is left as it was and the page-load
                    // event is sent with a null trending list.
                    val itemList = when (trendingResult) {
                        is Either.Right -> {
                            binding.trendingWidget.setData(
                                    trendingResult.value.results.toMutableList(),
                                    getString(R.string.trending_searches))
                            trendingResult.value.results
                        }
                        is Either.Left -> null
                    }
                    trackSearchPageLoad(itemList, historyItemList)
                }

    private fun createAutoCompleteSource() =
        SearchHistoryRepository(requireContext()).getRecentSearches(taskSession.subTag ?: "", 6)

    /**
     * Each tap sends the text in the box at that moment, not the text at subscribe time.
     */
    private fun getSearchImageClicks() =
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.storeSearchSubmit).map { binding.storeSearchText.text.toString() }

    /**
     * Only the keyboard's search action passes, so other editor actions such as done or next start
     * no search.
     */
    private fun getSearchTextChanges() =
        com.jakewharton.rxbinding2.widget.RxTextView.editorActions(binding.storeSearchText)
                .filter { it == EditorInfo.IME_ACTION_SEARCH }
                .map { binding.storeSearchText.text.toString() }

    /**
     * share() lets a single text watcher serve more than one subscriber.
     */
    private fun getTextChangeStream() =
        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(binding.storeSearchText)
                .map { it.toString() }
                .share()

    private fun getSearchSubjectStream() = retrySubject.hide()

    /**
     * pageNumber is read when this call is made, so the first-page path relies on doOnNext having
     * reset it to 1 beforehand.
     */
    private fun fetchGlobalSearch(searchObject: SearchObject) =
        SearchApiWrapper.getGlobalSearches(globalcartdatabasewrapper,
                categoryScreenApi,
                StoreListingRequest(Location(taskSession.selectedAddress.lat, taskSession.selectedAddress.lng),
                        null,
                        AppPreferences.getInstance().getUserId(),
                        searchObject,
                        sourceTag,
                        taskSession.funnelId),
                pageNumber,
                10)

    private fun fetchTrendingSearches() =
        SearchApiWrapper.getTrendingSearches(globalcartdatabasewrapper,
                categoryScreenApi,
                TrendingSearchRequest(null,
                        Location(taskSession.selectedAddress.lat, taskSession.selectedAddress.lng),
                        AppPreferences.getInstance().getUserId(),
                        sourceTag))

    /**
     * Setting the text fills the box with the tapped term, and the mapped term then enters the
     * search events; history taps do not set searchMeta.
     */
    private fun getHistoryClicks() =
        binding.historyWidget.getClickSubjectObservable()
                .observeOn(schedulersProvider.ui)
                .doOnNext { pair ->
                    Analytics.searchHistoryItemClicked(pair.first.toString(),
                            pair.second.searchTerm,
                            taskSession.funnelId,
                            taskSession.globalTag,
                            source,
                            pageId)
                    binding.storeSearchText.setText(pair.second.searchTerm)
                }
                .map { historyItem -> historyItem.second.searchTerm }

    /**
     * searchMeta is stored before the term is emitted, so updateSearchObject in the search
     * pipeline attaches this item's meta to its request; if the term is empty the filter drops it
     * and the meta waits for the next search.
     */
    private fun getTrendingClicks() =
        binding.trendingWidget.getClickSubjectObservable()
                .observeOn(schedulersProvider.ui)
                .doOnNext { pair ->
                    searchMeta = pair.second.meta
                    binding.storeSearchText.setText(pair.second.searchTerm)
                    Analytics.trendingSearchItemClicked(pair.first.toString(),
                            pair.second.searchTerm,
                            taskSession.funnelId,
                            taskSession.globalTag,
                            source,
                            pageId)
                }
                .map { searchObject -> searchObject.second.searchTerm }

    /**
     * A fetch starts only when the scroll state equals 1 and isLastPage is false, and it reuses
     * the current searchObject and pageNumber.
     */
    private fun setupScrollLoading() =
        binding.storesRecyclerView.scrollStateChanges()
                .filter { !isLastPage && it == 1 }
                .switchMap { fetchGlobalSearch(searchObject!!) }
                .observeOn(schedulersProvider.ui)
                .subscribe { result ->
                    when (result) {
                        is Either.Right -> {
                            eventMetaList.add(result.value.eventMeta)
                            updateSearchData(result.value, true)
                        }
                        is Either.Left -> {
                            // Paging errors show a toast and leave the results already loaded in
                            // place, unlike first-page errors which replace the screen.
                            val type = result.value.orNull()?.type ?: "SystemError"
                            ErrorHandler.showToast(requireContext(),
                                    getString(R.string.something_went_wrong),
                                    extras = AnalyticsExtras(
                                            type,
                                            errorLoggingConstants.globalSearchPageApi,
                                            errorPresentationType = ErrorPresentationType.TOAST.toString(),
                                            source = source,
                                            landingPage = pageId))
                        }
                    }
                }

    /**
     * Consumes searchMeta so trending meta applies to exactly one search and not to later typed
     * ones.
     */
    private fun updateSearchObject(searchText: String) {
        searchObject = SearchObject(searchText, searchMeta)
        searchMeta = null
    }

    private fun handleSearchError(error: Option<ServerErrorResponse.ServerError>) {
        when (error) {
            is None -> showUnknownError()
            is Some -> handleServerError(error.value)
        }
    }

    private fun handleServerError(error: ServerErrorResponse.ServerError) {
        Analytics.trackSearchPageLoadError(pageId, source,
                error.type,
                error.title,
                error.subtitle,
                error.toString(),
                ProductItemDataContainer(areaId = taskSession.selectedAddress.areaId,
                        cityId = taskSession.selectedAddress.cityId,
                        optionalExtras = mapOf("funnel_id" to taskSession.funnelId)))

        // Both buttons rerun the search with the current text; only the analytics event differs,
        // with "NoNetwork" errors tracked as a network retry.
        val actionButton =
            if (error.type == "NoNetwork")
                ActionButton(getString(R.string.unknown_error_action_button_text)) {
                    trackNoNetworkRetry()
                    retrySearch()
                }
            else ActionButton(getString(R.string.unknown_error_action_button_text)) {
                trackErrorRetry()
                retrySearch()
            }

        hideKeyboard(binding.storeSearchText)
        ErrorHandler.showContextualError(
                rootViewGroup,
                R.id.error_view,
                R.id.fl_success_share,
                error,
                actionButton, null, extras = AnalyticsExtras(
                error.type ?: "SystemError",
                errorLoggingConstants.globalSearchPageApi,
                errorMessage = error.title,
                underlyingError = error.toString(),
                errorPresentationType = ErrorPresentationType.FULLSCREEN.toString(),
                source = source,
                landingPage = pageId
        )
        )
    }

    /**
     * Shared by first-page and paging results, so each success makes the list visible and moves
     * the paging cursor.
     */
    private fun updateSearchData(response: GlobalSearchResponse, isPagination: Boolean) {
        showSearchResults()
        pageNumber++
        val next = response.next
        // A missing next counts as the last page. For example, next == true keeps isLastPage false
        // and allows another fetch, while next == false or null blocks further scroll loading.
        isLastPage = next == null || !next
        updateWidgets(response, isPagination, response.next ?: false)
    }

    /**
     * Used when the error carried no server detail, and shows the generic error with a retry that
     * resubmits the current text.
     */
    private fun showUnknownError() {
        val errorMessage = getString(R.string.something_went_wrong)
        Analytics.trackSearchPageLoadError(pageId,
                source,
                "SystemError",
                errorMessage,
                null,
                null,
                ProductItemDataContainer(areaId = taskSession.selectedAddress.areaId,
                        cityId = taskSession.selectedAddress.cityId,
                        optionalExtras = mapOf("funnel_id" to taskSession.funnelId)))

        hideKeyboard(binding.storeSearchText)
        ErrorHandler.showUnknownContextualError(
                rootViewGroup,
                R.id.error_view,
                R.id.fl_success_share,
                AnalyticsExtras("SystemError",
                        errorLoggingConstants.globalSearchPageApi,
                        additionalInfo = object {}.javaClass.enclosingMethod?.name,
                        errorPresentationType = ErrorPresentationType.FULLSCREEN.toString(),
                        source = source,
                        landingPage = pageId)) {
            retrySearch()
        }
    }

    private fun trackNoNetworkRetry() {
        Analytics.searchNoNetworkRetryClicked(taskSession.funnelId, taskSession.globalTag, source, pageId)
    }

    private fun trackErrorRetry() {
        Analytics.searchErrorRetryClicked(taskSession.funnelId, taskSession.globalTag, source, pageId)
    }

    private fun trackSearchPageLoad(trendingList: List<SearchObject>?, historyList: List<SearchHistoryItem>) {
        Analytics.searchPageLoaded(getHistoryListJson(historyList),
                getTrendingListJson(trendingList),
                taskSession.funnelId,
                taskSession.globalTag,
                sourcePage,
                pageId,
                searchType = "query",
                areaId = taskSession.selectedAddress.areaId.toString(),
                cityId = taskSession.selectedAddress.cityId.toString())
    }

    /**
     * Sends the text through retrySubject, so the search pipeline resets paging and shows the
     * loader as for any new search.
     */
    private fun retrySearch() {
        retrySubject.onNext(binding.storeSearchText.text.toString())
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Each of these three state helpers sets all five panels, so calling one fully replaces
     * whatever state was shown before.
     */
    private fun showEmptyState() {
        binding.emptyStateLayout.root.visibility = View.GONE
        binding.searchSuggestionsLayout.visibility = View.VISIBLE
        binding.loader.visibility = View.GONE
        binding.storesRecyclerView.visibility = View.GONE
        binding.errorLayout.root.visibility = View.GONE
        updateBannerVisibility(true)
    }

    private fun showLoader() {
        binding.emptyStateLayout.root.visibility = View.GONE
        binding.searchSuggestionsLayout.visibility = View.GONE
        binding.loader.visibility = View.VISIBLE
        binding.storesRecyclerView.visibility = View.GONE
        binding.errorLayout.root.visibility = View.GONE
        updateBannerVisibility(false)
    }

    /**
     * Hides only the loader and leaves the other panels as they are, so the caller picks the panel
     * that follows.
     */
    private fun hideLoader() {
        binding.loader.visibility = View.GONE
    }

    private fun showSearchResults() {
        binding.emptyStateLayout.root.visibility = View.GONE
        binding.searchSuggestionsLayout.visibility = View.GONE
        binding.loader.visibility = View.GONE
        binding.storesRecyclerView.visibility = View.VISIBLE
        binding.errorLayout.root.visibility = View.GONE
    }

    /**
     * Called once from applySearchConfig; the click only logs an analytics event.
     */
    private fun showBanner(banner: Banner) {
        binding.container.visibility = View.VISIBLE
        ImageRequestBuilder(binding.rightIcon, banner.image_url).loadWithState()
        binding.container.setOnClickListener {
            Analytics.searchBannerClicked(source, pageId)
        }
    }

    /**
     * Without a configured banner the container is never touched here, so it keeps whatever
     * visibility the layout gave it.
     */
    private fun updateBannerVisibility(isVisible: Boolean) {
        val config = ConfigPreferences.getGlobalSearchConfig()
        if (config?.banner != null) {
            binding.container.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * debounce emits only after 400 ms with no further tap, so a burst of taps triggers a single
     * back press.
     */
    fun setupBackButton() {
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.leftIcon)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ activity?.onBackPressed() }, { Timber.e(it) })
    }

    /**
     * The non-null assertion throws if arguments are missing or hold another type, and on API 33
     * and above the typed getParcelable overload is used.
     */
    fun readBundleData() {
        val screenData = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("screenData", GlobalSearchFragmentScreenData::class.java)
            } else {
                args.getParcelable<Parcelable>("screenData") as? GlobalSearchFragmentScreenData
            }
        }!!
        taskSession = screenData.taskSession
        source = screenData.source
        sourcePage = screenData.sourcePage ?: ""
        sourceTag = screenData.subTag
        // applyTheme decides whether the back icon is kept; onViewCreated hides it when this is
        // false.
        showBackButton = screenData.applyTheme
    }

    private fun applySearchConfig() {
        ConfigPreferences.getGlobalSearchConfig()?.let { config ->
            config.search_bar_hint?.let { hint ->
                binding.storeSearchText.hint = hint
            }
            config.banner?.let { showBanner(it) }
        }
    }

    /**
     * Unknown widget types are dropped before display. Paging appends items, while a new search
     * replaces the adapter data and its analytics extras.
     */
    private fun updateWidgets(response: GlobalSearchResponse,
                              isPagination: Boolean,
                              hasNext: Boolean) {
        val items = response.widgets.filterNot { it is UnknownWidget }

        if (isPagination) {
            widgetsAdapter.addData(items, hasNext)
        } else {
            widgetsAdapter.updateData(items,
                    taskSession.selectedAddress,
                    StoreListingAnalyticsExtra(taskSession, eventMetaList, source),
                    hasNext,
                    pageId = pageId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = StoreSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sets up the list layout, the adapter and the back button once the view exists, separate from
     * the Rx subscriptions built in onStart.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val storesRecyclerView = binding.storesRecyclerView
        storesRecyclerView.layoutManager =
            LinearLayoutManager(storesRecyclerView.context, LinearLayoutManager.VERTICAL, false)
        storesRecyclerView.adapter = widgetsAdapter
        setupBackButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept so that ErrorHandler can place error views inside this root.
        rootViewGroup = view as ViewGroup
        readBundleData()
        injectDependencies()
        // A found store's or product's tap is carried out for the search's address.
        actionPerformer.setAddress(taskSession.selectedAddress)
        // Each item tap from the adapter is passed to actionPerformer, and the no-op base class
        // ignores all other callbacks.
        widgetsAdapter.setWidgetCallback(object : NoOpWidgetCallback() {
            override fun onItemClicked(action: HomeScreenAction) = actionPerformer.perform(action)
        })
        applySearchConfig()
        // Without the back icon the search field gets a 16 dp start margin in its place.
        if (!showBackButton) {
            binding.leftIcon.visibility = View.GONE
            val layoutParams = binding.storeSearchText.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = CalteriaUtils.dpToPx(16, context).toInt()
        }
    }

    /**
     * Clearing rather than disposing keeps the CompositeDisposable usable, so onStart can add new
     * subscriptions on the next start.
     */
    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    /**
     * Dropping the binding here makes any later binding access throw instead of touching a
     * destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
