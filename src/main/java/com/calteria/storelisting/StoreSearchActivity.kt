/*
 * Runs a store search screen. Typed text is debounced; text of fewer than three characters shows
 * recent searches, and longer text fetches paged store results that can open a store screen or the
 * Others flow. onCreate reads StoreSearchScreenData from the intent. onStart injects the API and
 * wires every Rx stream into one CompositeDisposable, which onStop clears, so the streams live
 * only while the screen is started. The search and load-more streams share mutable state:
 * pageNumber, searchText, listingEnded and eventMetas. searchStores reads pageNumber and
 * showResults advances it, so one request and its response always pair up with one page.
 */
package com.calteria.storelisting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.product2.SearchHistoryRepository
import com.calteria.pojo.Addresses
import com.calteria.pojo.Location
import com.calteria.utils.CalteriaUtils
import com.calteria.session.TaskSession
import com.calteria.store.NonSkuStoreActivity
import com.calteria.store.NonSkuStoreScreenData
import com.calteria.store.SkuStoreActivity
import com.calteria.store.SkuStoreScreenData
import com.calteria.storelisting.adapter.CustomStorePick
import com.calteria.storelisting.adapter.CalteriaVerifiedStoreItem
import com.calteria.storelisting.adapter.GooglePoweredStore
import quasatro.StoreStatus
import com.calteria.storelisting.adapter.StoresAdapter
import com.calteria.storelisting.di.DaggerStoreListingComponent
import com.calteria.storelisting.di.StoreListingModule
import search.history.SearchHistoryItem
import com.calteria.storelisting.http.SearchApiWrapper
import com.calteria.storelisting.http.SearchObject
import com.calteria.storelisting.http.Store
import com.calteria.storelisting.http.StoreListingApi
import com.calteria.storelisting.http.StoreListingRequest
import com.calteria.storelisting.http.StoreListingResponse
import com.calteria.storelisting.widgets.HistorySearchWidget
import com.calteria.user.R
import com.calteria.utils.ActionTracking
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaPreferences
import com.calteria.utils.loadMoreItems
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.textChanges
import core.result.Failure
import core.result.Result
import core.result.ServerFailure
import core.result.UnknownFailure
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.di.NetworkModule
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.others.OthersActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.calteria.user.databinding.ActivityStorelistingSearchBinding
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Takes part in AnalyticsInterface through the overridden source and pageId. source is filled from
 * the screen data, and pageId is also passed to the screens opened from here as their source or
 * landing page.
 */
class StoreSearchActivity : AppCompatActivity(), AnalyticsInterface {


    /**
     * Injected in onStart, not onCreate, so searchStores can only run from streams subscribed
     * after the injection call.
     */
    @Inject internal lateinit var categoryScreenApi : StoreListingApi
    private lateinit var query: String
    private lateinit var tag: String
    private lateinit var subTag: String
    private lateinit var queryType: String
    private lateinit var taskSession: TaskSession
    private var entryPoint: String? = null
    override lateinit var source: String
    /**
     * Calling .value right away creates the adapter together with the activity. The same instance
     * serves as list adapter, click source and scroll-end source.
     */
    private val storesAdapter = lazy {StoresAdapter()}.value
    private val disposables = CompositeDisposable()
    /**
     * The page the next searchStores call asks for. A new query resets it to 1, and showResults
     * adds 1 after each non-null page, so load-more asks for the following page.
     */
    private var pageNumber: Int = 1
    /**
     * The last query of three or more characters. Load-more repeats it, and analytics events
     * report it.
     */
    private var searchText = ""
    /**
     * Set once the adapter reports the end of the list, which blocks further load-more requests.
     * Only a new query clears it.
     */
    private var listingEnded = false
    override var pageId: String =  "slp_search_page_load"
    /**
     * Shared so that one tap on the cross button reaches the text-clearing subscriber and both
     * takeUntil cancellations. Thread-safety mode NONE is enough because it is first read from
     * onStart on the main thread.
     */
    private val clearTextClicks: Observable<Unit> by lazy (LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.crossButton).clicks().share()
    }

    /**
     * The eventMeta of every page loaded for the current query, in order. The first page replaces
     * the list and load-more appends to it, and the whole list is sent as JSON with click and
     * impression events.
     */
    private val eventMetas = ArrayList<Map<String, String>?>()

    private lateinit var binding: ActivityStorelistingSearchBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStorelistingSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val manager = LinearLayoutManager(findViewById<RecyclerView>(R.id.storesRecyclerView).context, LinearLayout.VERTICAL, false)
        findViewById<RecyclerView>(R.id.storesRecyclerView).layoutManager = manager
        findViewById<RecyclerView>(R.id.storesRecyclerView).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.storesRecyclerView).adapter = storesAdapter
        setSupportActionBar(findViewById<Toolbar>(R.id.storeSearchToolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(R.drawable.search_cancel)
        }
        findViewById<Toolbar>(R.id.storeSearchToolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        // The !! throws if the activity starts without this extra; start() in the companion always
        // supplies it.
        val data = intent.getParcelableExtra<StoreSearchScreenData>("screenData")!!
        tag = data.tag
        subTag = data.subTag
        query = data.query
        queryType = data.queryType
        taskSession = data.taskSession
        source = data.source
        entryPoint = data.skuMetaString

    }

    override fun onStart() {
        super.onStart()
        // Injection runs on every onStart, which matches the streams being rebuilt each time after
        // onStop cleared them.
        DaggerStoreListingComponent
                .builder()
                .networkModule(NetworkModule())
                .storeListingModule(StoreListingModule(StoreListingModule.MESSENGER_BASE_URL))
                .build()
                .inject(this)
        // skipInitialValue ignores the text already in the field at subscription. The cross button
        // is shown or hidden on every keystroke, before the 300 ms debounce, while only text left
        // unchanged for 300 ms reaches the two branches below.
        val searchDisposable = findViewById<EditText>(R.id.searchTextView).textChanges()
                .skipInitialValue()
                .share()
                .map { it.toString() }
                .doOnNext {
                    findViewById<ImageView>(R.id.crossButton).visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                }
                .debounce(300, TimeUnit.MILLISECONDS)

        // Fewer than three characters: show the search history instead of results
        val showHistoryViewDisposable = searchDisposable
                .filter {
                    it.isEmpty() || it.length < 3
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showHistoryView()
                }

        val searchDisposables = searchDisposable
                .filter {
                    // The exact complement of the history filter. For example, "pi" shows history
                    // and "piz" starts a search.
                    it.isNotEmpty().and(it.length > 2)
                }
                .doOnNext {
                    // Runs before switchMap, so the first request for a new query asks for page 1
                    // and load-more starts over. Debounce emits off the main thread, which is why
                    // the view changes are posted with runOnUiThread.
                    pageNumber = 1
                    searchText = it
                    listingEnded = false
                    this@StoreSearchActivity.runOnUiThread {
                        showLoading()
                        storesAdapter.clear()
                    }
                }
                .switchMap {
                    // switchMap drops a search still in flight when newer text arrives. takeUntil
                    // stops waiting for a result once the cross button is tapped, and shows
                    // history instead.
                    searchStores(it)
                            .observeOn(AndroidSchedulers.mainThread())
                            .takeUntil(clearTextClicks.subscribeOn(AndroidSchedulers.mainThread()).doOnNext { showHistoryView() })
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Hides only the loading bar; the branch below then chooses results or an
                    // error.
                    hideLoading()
                    when (it) {
                        is Result.Success -> {
                            val response = (it.value as StoreListingResponse)
                            val results = response.results
                            val stores = results?.stores
                            val googleStores = results?.google_stores
                            // Null and empty lists both count as no results. This path logs, shows
                            // the error text and leaves eventMetas and pageNumber unchanged.
                            if (stores.isNullOrEmpty() && googleStores.isNullOrEmpty()){
                                Analytics.logNoSearchResults(searchText, taskSession.taskId, taskSession.taskId,
                                        taskSession.funnelId, source, null)
                                showErrorText(getString(R.string.no_search_result))
                                return@subscribe
                            }
                            // A first page replaces the metadata of any earlier query.
                            eventMetas.clear()
                            eventMetas.add(response.eventMeta)
                            showResults(response)
                        }
                        is Result.Failure -> handleError(it.failure)
                    }
                }

        // A history tap only sets the field text, so the search itself comes from the text-change
        // stream after the debounce, the same as for typed text.
        val prevdisposable = findViewById<HistorySearchWidget>(R.id.prev_sectionview).getClickSubjectObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Analytics.logHistoryItemClicked(it.second.searchTerm, it.first.toString(), taskSession.funnelId,
                            source, null)
                    findViewById<EditText>(R.id.searchTextView).setText(it.second.searchTerm)
                }

        val repo = SearchHistoryRepository(application)
        // Loads up to HISTORY_ITEMS_LIMIT (6) recent searches for subTag off the main thread, then
        // logs them and fills the history widget.
        val disposable = repo.getRecentSearches(subTag, HISTORY_ITEMS_LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { searchHistoryItems ->
                    Analytics.logHistoryShown(ActionTracking.getSearchTerms(searchHistoryItems), taskSession.taskId, taskSession.taskId,
                            taskSession.funnelId, source, null)
                    findViewById<HistorySearchWidget>(R.id.prev_sectionview).setData(searchHistoryItems,
                            getString(R.string.previous_searches_title),
                            false)
                }

        // Each load-more trigger fetches the next page of searchText while listingEnded is false.
        // switchMap drops an older page request when a newer trigger comes.
        val loadMoreDisposable = findViewById<RecyclerView>(R.id.storesRecyclerView).loadMoreItems()
                .filter { !listingEnded }
                .switchMap {
                    searchStores(searchText).observeOn(AndroidSchedulers.mainThread())
                            .takeUntil(clearTextClicks.subscribeOn(AndroidSchedulers.mainThread())
                                    .doOnNext { showHistoryView() }
                            )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Unlike the first page, a failed page here keeps the list shown and only logs
                    // and shows a toast.
                    if (it is Result.Success){
                        val response = (it.value as StoreListingResponse)
                        eventMetas.add(response.eventMeta)
                        showResults(response)
                    }else if (it is Result.Failure){
                        // Only UnknownFailure and ServerFailure are logged; any other failure
                        // still gets the toast.
                        when (val failure = it.failure) {
                            is UnknownFailure -> logSearchError(getString(R.string.something_went_wrong))
                            is ServerFailure -> logSearchError((failure.error as ServerErrorResponse.ServerError).title)
                        }
                        ErrorHandler.showToast(this, getString(R.string.something_went_wrong), extras = null)
                    }
                }

        // Each of the three subscribers reads the same adapter click stream and keeps only its own
        // item type; the Pair holds the adapter position and the item.
        val adapterClickDisposable1 = storesAdapter.getClickObservable()
                .filter {
                    it.second is CalteriaVerifiedStoreItem
                }
                .map {
                    Pair(it.first, it.second as CalteriaVerifiedStoreItem)
                }
                .subscribe {
                    val store = it.second
                    val storedata = store.store

                    logStoreClick(storedata, it.first)
                    // A closed store is logged as clicked but not opened, and its title is not
                    // saved to history.
                    if (storedata.status != StoreStatus.CLOSED){
                        // Saves the store title as a recent search under subTag. The subscription
                        // is not kept in disposables, so the save is not cancelled by onStop.
                        SearchHistoryRepository(application)
                                .saveSearchItem(SearchHistoryItem(subTag, storedata.title.orEmpty()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe()

                        // Only hasListing == true opens the SKU screen; false or null opens the
                        // non-SKU screen. The SKU screen receives the converted task session, and
                        // the non-SKU screen receives the stored one as it is.
                        if (storedata.hasListing == true){
                            SkuStoreActivity.start(this, SkuStoreScreenData(
                                    storedata.dzid!!,
                                    query,
                                    queryType,
                                    null,
                                    storeTaskSession(),
                                    entryPoint,
                                    enableChangeStore = false,
                                    source = pageId,
                                    category = null))
                        }else{
                            NonSkuStoreActivity.start(this, NonSkuStoreScreenData(
                                    storedata.dzid!!,
                                    query,
                                    queryType,
                                    null,
                                    taskSession,
                                    entryPoint,
                                    false,
                                    pageId))
                        }
                    }
                }

        val adapterClickDisposable2  = storesAdapter.getClickObservable()
                .filter {
                    it.second is CustomStorePick
                }
                .map {
                    Pair(it.first, it.second as CustomStorePick)
                }
                .subscribe {
                    // A custom-store tap logs the results shown at that position, then opens
                    // Others with no preselected place.
                    openOthers(it.first)
                }

        val adapterClickDisposable3  = storesAdapter.getClickObservable()
                .filter {
                    it.second is GooglePoweredStore
                }
                .map {
                    Pair(it.first, it.second as GooglePoweredStore)
                }
                .subscribe {
                    Analytics.logGoogleStoreClicked(searchText, it.first.toString(),
                            storesAdapter.getStoresCount().toString(), storesAdapter.getGoogleStoresCount().toString(),
                            Gson().toJson(eventMetas), taskSession.taskId, taskSession.taskId,
                            taskSession.funnelId, source, null)
                    // Passes the Google result's title, address and coordinates to Others as a
                    // preselected place.
                    val addresses = Addresses().apply {
                        setApartment_address(it.second.googleStore.title)
                        setAddress_line(it.second.googleStore.displayAddress)
                        setLat(it.second.googleStore.latitude)
                        setLng(it.second.googleStore.longitude)
                    }
                    startOthersActivity(addresses)
                }

        // Clearing the text sends an empty string through the text-change stream, so the history
        // view returns after the debounce. The takeUntil branches also show it at once if a search
        // is pending.
        val clearTextDisposable = clearTextClicks.subscribe {
            findViewById<EditText>(R.id.searchTextView).apply {
                setText("")
                requestFocus()
                showKeyboard(this)
            }

        }

        // The adapter's scroll-end signal is the only thing that sets listingEnded.
        val loadingDisposable = storesAdapter.getScrollEndObservable()
                .subscribe {
                    listingEnded = true
                }
        // Collects all ten subscriptions made in this method, so onStop can end them together.
        disposables.addAll(showHistoryViewDisposable, searchDisposables, prevdisposable, disposable,
                loadMoreDisposable, adapterClickDisposable1,
                adapterClickDisposable2, adapterClickDisposable3, clearTextDisposable, loadingDisposable)
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the subscriptions but keeps the CompositeDisposable usable, so the next
        // onStart can add new ones.
        disposables.clear()
    }

    private fun startOthersActivity(place: Addresses?) {
        val p = CalteriaPreferences.getInstance()
        val userId = p.userId
        // A new task id is generated each time Others opens, while the funnel id and address come
        // from the current task session.
        val taskId = CalteriaUtils.generateTaskId()
        OthersActivity.start(this, userId, taskId, taskSession.funnelId, "OTHERS",
                taskSession.selectedAddress, pageId, place, taskSession = storeTaskSession(),
                fromOtherSource = false, shouldNotCreateCart = false)

    }

    /**
     * The store and Others screens take the task session in its newer form.
     */
    private fun storeTaskSession() = taskSession.toStoreTaskSession()

    private fun logSearchError(error: String) {
        // Error details come from a shared field on SearchApiWrapper, not from the failure passed
        // in. The same text is passed as both message arguments.
        val errorDetails = SearchApiWrapper.categoryStoresErrorDetails
        Analytics.logSearchError(
                errorDetails?.errorSourceApi,
                errorDetails?.errorType,
                errorDetails?.underlyingErrorMessage,
                error,
                errorDetails?.httpCode,
                error,
                taskSession.taskId,
                taskSession.taskId,
                taskSession.funnelId, source
        )

    }

    private fun hideKeyboard(view: View) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun logSearchResultsShown(position: Int) {
        Analytics.logSearchResultsShown(
                searchText,
                position.toString(),
                storesAdapter.getStoresCount().toString(),
                storesAdapter.getGoogleStoresCount().toString(),
                Gson().toJson(eventMetas),
                taskSession.taskId,
                taskSession.taskId,
                taskSession.funnelId, source, null

        )
    }

    /**
     * The request uses the selected address location, taskSession.tag (not this screen's tag
     * field), the user id, the query and entryPoint, and asks for 10 items of the current
     * pageNumber.
     */
    private fun searchStores(query: String) =
            SearchApiWrapper.getCategoryStoresFromServer(categoryScreenApi, StoreListingRequest(Location(taskSession.selectedAddress.lat, taskSession.selectedAddress.lng),
                    taskSession.tag,
                    CalteriaPreferences.getInstance().userId,
                    SearchObject(query),
                    entryPoint), subTag, pageNumber, 10)


    /**
     * In this state only the history widget is visible; results, loading bar and both error
     * containers are hidden.
     */
    private fun showHistoryView() {
        binding.errorContainer.visibility = View.GONE
        binding.prevSectionview.visibility = View.VISIBLE
        binding.searchLoadingBar.visibility = View.GONE
        binding.storesRecyclerView.visibility = View.GONE
        binding.storeSearchErrorContainer.visibility = View.GONE
    }

    private fun showResults(result: StoreListingResponse?) {

        // Returns before the increment, so after a null response the next load-more asks for the
        // same page again.
        if (result == null || result.results == null ) return
        // For example, a new query resets to 1 and requests page 1; on success this makes it 2,
        // and the next load-more asks for page 2.
        pageNumber+=1
        binding.storeSearchErrorContainer.visibility = View.GONE
        binding.errorContainer.visibility = View.GONE
        binding.prevSectionview.visibility = View.GONE
        binding.searchLoadingBar.visibility = View.GONE
        binding.storesRecyclerView.visibility = View.VISIBLE
        binding.storeSearchErrorContainer.visibility = View.GONE
        val storesData = result.results.stores
        val googleStores = result.results.google_stores
        val customStorePlaceholder = result.results.pick_custom
        val next = result.next
        // A missing next flag is treated as no further pages.
        storesAdapter.setHasNext(next ?: false)
        storesAdapter.setGoogleStores(googleStores)
        storesAdapter.setStores(storesData)
        storesAdapter.addStores(storesData?.toMutableList() ?: ArrayList())
        storesAdapter.addGoogleStores(googleStores)
        storesAdapter.setCustomStore(customStorePlaceholder)
        storesAdapter.refresh()
    }

    /**
     * Reports the tapped store with its position, the current query and all collected event
     * metadata.
     */
    private fun logStoreClick(store: Store, adapterPosition: Int){
           Analytics.logStoreClicked(searchText, store.dzid,
                    adapterPosition.toString(),
                    store.title, store.etaDeliveryText, null,
                    store.offerText,
                    store.statusText, store.status.toString(),
                    Gson().toJson(eventMetas),
                    store.tag, store.subTag,
                    taskSession.funnelId,
                    source, null)


    }

    /**
     * Only the loading bar is visible while the first page of a query loads.
     */
    private fun showLoading(){
        binding.errorContainer.visibility = View.GONE
        binding.prevSectionview.visibility = View.GONE
        binding.searchLoadingBar.visibility = View.VISIBLE
        binding.storesRecyclerView.visibility = View.GONE
        binding.storeSearchErrorContainer.visibility = View.GONE
    }

    private fun hideLoading(){
        // Leaves the other views as they are; the caller decides what to show next.
        binding.searchLoadingBar.visibility = View.GONE
    }

    /**
     * Shows the message in the store search error container and hides results, history and the
     * contextual error container.
     */
    private fun showErrorText(error: String){
        binding.errorContainer.visibility = View.GONE
        binding.storeSearchErrorContainer.visibility = View.VISIBLE
        findViewById<TextView>(R.id.errorTextview).text = error
        binding.prevSectionview.visibility = View.GONE
        binding.searchLoadingBar.visibility = View.GONE
        binding.storesRecyclerView.visibility = View.GONE
    }

    /**
     * Both failure kinds log the error, hide the keyboard and show a contextual error in
     * errorContainer. Its action button sets the current text again, which repeats the search.
     */
    private fun handleError(failure: Failure) {
        when (failure)
        {
            is ServerFailure ->
            {
                val error = failure.error as ServerErrorResponse.ServerError
                // A "NoNetwork" error gets the same button text and action as every other type.
                val actionButton = when (error.type)
                {
                    "NoNetwork" ->
                    {
                        ActionButton(getString(R.string.unknown_error_action_button_text)){
                            resetSearchText()
                        }
                    }
                    else ->
                    {
                        ActionButton(getString(R.string.unknown_error_action_button_text)){
                            resetSearchText()

                        }
                    }
                }
                val containerView = findViewById<ViewGroup>(android.R.id.content)
                val errorTitle: String = error.title
                logSearchError(errorTitle)
                hideKeyboard(findViewById<EditText>(R.id.searchTextView))


                ErrorHandler.showContextualError(containerView, R.id.storesRecyclerView, R.id.errorContainer,
                        error, actionButton, null, extras = AnalyticsExtras(landingPage = pageId, taskId = taskSession.taskId))
            }
            is UnknownFailure ->
            {
                val containerView = findViewById<ViewGroup>(android.R.id.content)
                logSearchError( getString(R.string.unknown_error_title))
                hideKeyboard(findViewById<EditText>(R.id.searchTextView))
                ErrorHandler.showUnknownContextualError(containerView, R.id.storesRecyclerView, R.id.errorContainer, null) {
                    resetSearchText()
                }
            }
        }
    }

    // Setting the same text again re-emits it and so repeats the search
    private fun resetSearchText(){

        findViewById<EditText>(R.id.searchTextView).apply {
            setText(findViewById<EditText>(R.id.searchTextView).text)
        }
    }

    private fun showKeyboard(editText: EditText){

        // The keyboard is requested only if the field actually took focus.
        if (editText.requestFocus()) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun openOthers(adapterPosition: Int){
        logSearchResultsShown(adapterPosition)
        startOthersActivity(null)
    }

    companion object {
        /**
         * The most recent searches shown in the history widget.
         */
        private const val HISTORY_ITEMS_LIMIT = 6

        /**
         * Puts the screen data under the "screenData" key, which onCreate reads back.
         */
        fun start(context: Context, screenData: StoreSearchScreenData) {
            val intent = Intent(context, StoreSearchActivity::class.java).apply {
                putExtra("screenData", screenData)
            }
            context.startActivity(intent)
        }
    }

}
