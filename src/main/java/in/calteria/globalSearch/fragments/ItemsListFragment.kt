package `in`.calteria.globalSearch.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerViewBinding
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import com.calteria.store.http.StoreDetailsResponse
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.calteria.utils.AppHelpers
import com.calteria.utils.observeScrollEvents
import home.recycling.FilteredViewPool
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.globalSearch.FragmentCallback
import `in`.calteria.globalSearch.RevampedGlobalSearchFragment
import `in`.calteria.globalSearch.adapter.GlobalSearchPagingAdapter
import `in`.calteria.globalSearch.controller.ItemsFragmentScreenData
import `in`.calteria.globalSearch.data.CalteriaDailySearchRequest
import `in`.calteria.globalSearch.data.ExtraItemRequest
import `in`.calteria.globalSearch.data.GlobalSearchRequest
import `in`.calteria.globalSearch.data.GlobalSearchResponse
import `in`.calteria.globalSearch.data.QueryContext
import `in`.calteria.globalSearch.data.SearchRequest
import `in`.calteria.globalSearch.data.SearchTabType
import `in`.calteria.globalSearch.viewModel.GlobalSearchViewModel
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.HeaderWithProductGridRowXWidget
import `in`.calteria.home.http.StoreHeader
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.homepage.fragment.fwdMaxItemReachedOrDegradeFromMaxItemUpdateItems
import `in`.calteria.revampedageverification.finalverification.di.ViewModelFactory
import `in`.core.checkout.model.RevampedRecommendation
import `in`.core.model.ShimmerLoadingWidget
import app.feedback.action.ScreenAction
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import json.adapters.WidgetModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import widget.AnimatorObserver
import widget.TrackingEvent
import widget.WidgetCallback

/**
 * The ITEM tab of global search: the paged list of items found for the query. Widgets in the list
 * report to this fragment, which keeps the store header tracking and the recommendation cards and
 * passes everything else to the search screen that hosts it.
 */
class ItemsListFragment : Fragment(), WidgetCallback {

    /**
     * Set by ItemsListFragment_MembersInjector, which writes the field directly.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var screenData: ItemsFragmentScreenData
        private set

    /**
     * The search screen hosting this tab; it answers for the active tab, the query context and the
     * search model.
     */
    lateinit var fragmentCallback: FragmentCallback
        private set

    lateinit var pagingRVAdapter: GlobalSearchPagingAdapter<WidgetModel>
        private set

    /**
     * Set between onViewCreated and onDestroyView only.
     */
    var binding: RecyclerViewBinding? = null
        private set

    /**
     * Emits the dzid of the next store header as the list scrolls, for the store header widgets.
     */
    val storeVisibilityObservable: PublishSubject<AnimatorObserver> = PublishSubject.create()

    /**
     * The event meta of the latest search response, sent with the search screen's analytics.
     */
    var eventMeta: Map<String, String>? = null
        private set

    /**
     * The furthest position already logged as scrolled to, so a scroll is only logged past it.
     */
    var lastItemReachedPosition: Int = 0

    /**
     * The store searched in, for a search opened from a store page; null for a global search.
     */
    val dzIdForDDSearch: String?
        get() = screenData.context?.dzid

    private lateinit var hostCallback: WidgetCallback
    private lateinit var searchViewModel: GlobalSearchViewModel
    private val disposables = CompositeDisposable()
    private var currentQuery: String = ""
    private var lastRequest: SearchRequest? = null
    private var observersAdded = false

    private val pagedListObserver = Observer<PagedList<WidgetModel>> {
        pagingRVAdapter.submitList(it)
    }

    private val networkStateObserver = Observer<listing.NetworkState> {
        pagingRVAdapter.networkState = it
    }

    private val responseObserver = Observer<Any?> { response ->
        (response as? GlobalSearchResponse)?.let { onSearchResponse(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts throw if the tab is hosted anywhere but the search screen.
        val host = parentFragment as RevampedGlobalSearchFragment
        host.daggerGlobalSearchComponent.inject(this)
        fragmentCallback = host
        hostCallback = host
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = requireArguments()
        // API 33 added the typed getParcelable; older versions cast the untyped result.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(SCREEN_DATA, ItemsFragmentScreenData::class.java)
        } else {
            bundle.getParcelable<Parcelable>(SCREEN_DATA) as? ItemsFragmentScreenData
        }
        screenData = data ?: throw RuntimeException("ItemsListFragment cannot be started without screen data.")
        searchViewModel = ViewModelProvider(this, viewModelFactory).get(GlobalSearchViewModel::class.java)
        pagingRVAdapter = GlobalSearchPagingAdapter(
            this,
            ItemDiffCallback(),
            ShimmerLoadingWidget(R.layout.w_shimmer_global_search, disabled = false),
            RecyclerViewPoolFactory(FilteredViewPool(TAG)).invoke()
        )
        currentQuery = screenData.query
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The list is the whole page.
        return RecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = RecyclerViewBinding.bind(view)
        binding = viewBinding
        with(viewBinding.itemList) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = pagingRVAdapter
            val scrollPositionListener = ScrollPositionListener(this, this@ItemsListFragment)
            disposables.add(
                observeScrollEvents().subscribe({ scrollPositionListener(it) }, { TrackingBusErrorHandler(it) })
            )
        }
        // A query typed before the tab was created is searched now.
        if (currentQuery.isNotBlank()) {
            updateQuery(currentQuery)
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        removeObservers()
        binding = null
        super.onDestroyView()
    }

    /**
     * Searches [query] from its first page; the list shows the loading widget until results come.
     */
    fun updateQuery(query: String) {
        currentQuery = query
        if (binding == null || query.isBlank()) return
        lastItemReachedPosition = 0
        val request = buildSearchRequest(query)
        lastRequest = request
        searchViewModel.getGlobalSearchResponse(request, fragmentCallback.getQuerySearchType())
        addObservers()
    }

    /**
     * The query was cleared: results are dropped and no further page is fetched for it.
     */
    fun clearQuery() {
        currentQuery = ""
        lastRequest = null
        eventMeta = null
        searchViewModel.clearPreviousData()
        if (this::pagingRVAdapter.isInitialized) {
            pagingRVAdapter.submitList(null)
        }
    }

    fun clearAdapter() {
        if (this::pagingRVAdapter.isInitialized) {
            pagingRVAdapter.clearAdapter()
        }
    }

    /**
     * The address changed: later searches use it, and the current query is searched again.
     */
    fun updateScreeData(addresses: Addresses) {
        screenData = screenData.copy(
            location = AppHelpers.toLocation(addresses),
            taskSession = screenData.taskSession.copy(selectedAddress = addresses)
        )
        if (currentQuery.isNotBlank()) {
            updateQuery(currentQuery)
        }
    }

    /**
     * The first item went into the cart: the results are narrowed to that store and its best
     * sellers are added, once per search.
     */
    fun fetchExtraItems(extraItemRequest: ExtraItemRequest, query: String, response: StoreDetailsResponse?) {
        if (searchViewModel.extraItemsShown || query.isBlank()) return
        searchViewModel.extraItemsShown = true
        searchViewModel.getExtraItemsResponse(response?.title.orEmpty(), extraItemRequest, response)
    }

    /**
     * The cart was cleared: the results of the last search come back in place of the store's items,
     * only while those items are shown, so a repeated cart-cleared event does not empty the list.
     */
    fun continueWithLastSearch() {
        val request = lastRequest as? GlobalSearchRequest ?: return
        if (searchViewModel.extraItemsShown && searchViewModel.shouldContinue()) {
            searchViewModel.continuePreviousSearch(request)
        }
    }

    /**
     * An item was added: a recommendation card is fetched and shown below its row.
     */
    fun addSkuAction(productItem: ProductItem) {
        searchViewModel.handleAddSkuAction(
            fragmentCallback.getGlobalSearchStateModel(),
            productItem,
            AddSkuSeparatorVisibilityReference(this),
            AddSkuRecommendationAddedReference(this),
            AddSkuRecommendationRemovedReference(this),
            AddSkuSearchRecommendationLoadFailureReference(this),
        )
    }

    /**
     * An item left the cart: its recommendation card goes unless the user has used it.
     */
    fun handleSkuRemoval(productItem: ProductItem) {
        searchViewModel.handleRemoveSkuAction(
            productItem,
            HandleSkuRemovalRecommendationRemovedReference(this)
        )
    }

    /**
     * A cart line reached or left its maximum: the item rows showing it are refreshed, then
     * [onComplete] runs.
     */
    fun maxItemReachedOrDegradeFromMaxItemUpdateItems(cartItem: CartItem, onComplete: () -> Unit) {
        fwdMaxItemReachedOrDegradeFromMaxItemUpdateItems(
            item = cartItem,
            ioCoroutineDispatcherProvider = MaxItemReachedDispatcherProvider,
            widgetsProvider = { pagingRVAdapter.currentList?.toList().orEmpty() },
            itemChangeAtPositionCallback = MaxItemReachedNoOpListener,
            refreshAdapterAndNotifyItemChangedCallback = { index -> refreshMaxItemWidgetAt(index) },
            maxItemReachedOrDegradeFromMaxItemEventAction = { item ->
                item?.let { MaxItemReachedCompletionCallback { onComplete() }.invoke(it) }
            }
        )
    }

    /**
     * A maxed out variant left the cart: the store rows holding it drop their max-item error when it
     * was the only maxed out item.
     */
    fun maxItemVariantOrProductIsRemovedCompletelyFromCart(skuId: String, dzId: String) {
        val list = pagingRVAdapter.currentList ?: return
        CoroutineScope(Dispatchers.IO).launch {
            for (index in list.indices) {
                val widget = list[index] as? HeaderWithProductGridRowXWidget ?: continue
                removeMaxItemVariantState(
                    widget.items,
                    Ref.IntRef(),
                    skuId,
                    dzId,
                    Ref.BooleanRef(),
                    this@ItemsListFragment,
                    list,
                    index
                )
            }
        }
    }

    /**
     * The row at [position] changed its separator while its recommendation card loads or goes.
     */
    fun setSeparatorVisibility(position: Int, isRecommendationPresent: Boolean) {
        if (position >= 0 && binding != null) {
            pagingRVAdapter.notifyItemChanged(position)
        }
    }

    /**
     * A recommendation card was put below the row at [position]: it is scrolled into view and its
     * load is logged.
     */
    fun onRecommendationAdded(position: Int, recommendation: RevampedRecommendation?, skuId: String) {
        if (recommendation == null || position < 0) return
        binding?.itemList?.smoothScrollToPosition(position + 1)
        Analytics.logEvent(
            AnalyticsEvent.SEARCH_ITEM_ADD_WIDGET_LOAD.value,
            mapOf(
                "funnel_id" to screenData.taskSession.funnelId,
                "sku_id" to skuId,
                "widget_rank" to (position + 1).toString(),
                "search_string" to currentQuery
            ).addValueNullable(recommendation.eventMeta),
            screenData.source,
            screenData.pageId
        )
    }

    /**
     * The recommendation card under the row at [position] was taken away; the row gets its
     * separator back.
     */
    fun onRecommendationRemoved(position: Int, removedVariant: Map<String, String?>) {
        setSeparatorVisibility(position, false)
    }

    /**
     * No recommendation could be loaded for the row at [position]; it stays as it was.
     */
    fun onSearchRecommendationLoadFailure(position: Int, requestedVariant: Map<String, String?>) {
        setSeparatorVisibility(position, false)
    }

    override fun onItemClicked(action: HomeScreenAction) = hostCallback.onItemClicked(action)

    override fun onClick(action: ScreenAction, resetAction: () -> Unit) = hostCallback.onClick(action, resetAction)

    /**
     * Store headers also follow the scroll position; every other widget is tracked by the search
     * screen.
     */
    override fun observable(model: WidgetModel): Observable<TrackingEvent> =
        if (model is StoreHeader) {
            Observable.merge(storeVisibilityObservable, hostCallback.observable(model))
        } else {
            hostCallback.observable(model)
        }

    override val pageName: String
        get() = hostCallback.pageName

    override val lifeCycle: Lifecycle
        get() = lifecycle

    override fun logAnalytics(eventName: String, map: Map<String, String?>?) =
        hostCallback.logAnalytics(eventName, map)

    private fun buildSearchRequest(query: String): SearchRequest {
        // A search opened on Calteria Daily goes to its own path with the daily request.
        return if (fragmentCallback.getQuerySearchType() == ItemsListFragmentKt.CALTERIA_DAILY_SEARCH) {
            CalteriaDailySearchRequest(
                query = query,
                subTag = screenData.subTag,
                event = screenData.event,
                supportedWidgetTypes = screenData.supportedWidgetTypes,
                location = screenData.location,
                page = screenData.initialPage,
                size = PAGE_SIZE,
                filterVeg = screenData.filterVeg,
                context = screenData.context
            )
        } else {
            GlobalSearchRequest(
                queryContext = fragmentCallback.getQueryContext()?.copy()
                    ?: QueryContext(SearchTabType.ITEM.toString(), dzIdForDDSearch, screenData.category),
                userId = screenData.userId,
                searchContext = screenData.searchContext,
                query = query,
                subTag = screenData.subTag,
                event = screenData.event,
                supportedWidgetTypes = screenData.supportedWidgetTypes,
                location = screenData.location,
                page = screenData.initialPage,
                size = PAGE_SIZE,
                filterVeg = screenData.filterVeg,
                context = screenData.context
            )
        }
    }

    private fun onSearchResponse(response: GlobalSearchResponse) {
        eventMeta = response.eventMeta
        // Only the first page of a query counts as the results being loaded.
        if (searchViewModel.getCurrentPage() <= 1) {
            Analytics.logEvent(
                AnalyticsEvent.SEARCH_RESULTS_LOADED.value,
                mapOf(
                    "funnel_id" to screenData.taskSession.funnelId,
                    "search_string" to currentQuery,
                    "is_active" to if (fragmentCallback.isFragmentActive(SearchTabType.ITEM)) "1" else "0",
                    "cat_page_name" to screenData.category,
                    "sub_cat_page_name" to screenData.subCategory
                ).addValueNullable(response.eventMeta),
                screenData.source,
                screenData.pageId
            )
        }
    }

    private fun addObservers() {
        if (observersAdded) return
        val listing = searchViewModel.listingGlobalSearch ?: return
        listing.pagedList.observe(viewLifecycleOwner, pagedListObserver)
        listing.networkState.observe(viewLifecycleOwner, networkStateObserver)
        listing.response?.observe(viewLifecycleOwner, responseObserver)
        observersAdded = true
    }

    private fun removeObservers() {
        val listing = searchViewModel.listingGlobalSearch ?: return
        listing.pagedList.removeObserver(pagedListObserver)
        listing.networkState.removeObserver(networkStateObserver)
        listing.response?.removeObserver(responseObserver)
        observersAdded = false
    }

    companion object {
        private const val TAG = "ItemsListFragment"
        private const val SCREEN_DATA = "screenData"
        private const val PAGE_SIZE = 10

        @JvmStatic
        fun newInstance(screenData: ItemsFragmentScreenData): ItemsListFragment {
            return ItemsListFragment().apply {
                arguments = Bundle().apply { putParcelable(SCREEN_DATA, screenData) }
            }
        }
    }
}
