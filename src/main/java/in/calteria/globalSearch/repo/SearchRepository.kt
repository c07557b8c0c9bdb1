/*
 * Holds the search screen's widget list in an in-memory store that backs a paged list, and fills
 * it from paged search calls and from store extra-item calls. getSearchResults builds one boundary
 * callback: its fetch function reads the current request from the store's tag, and its save
 * function prepares the widgets and appends them. updateQuery and continuePreviousSearch reset or
 * restore that tag and the store's flags, so paging can start again. For recommendations, a
 * shimmer is placed right after a product's ListSkuWidget and then swapped for the fetched
 * RevampedRecommendation, or removed if none comes back. Unloaded recommendations elsewhere in the
 * list are pruned, and their row state is restored through callbacks. The remaining methods pass
 * straight through to searchDetailsRepoDS and historyItemsRepo.
 */
package `in`.calteria.globalSearch.repo

import androidx.lifecycle.MutableLiveData
import app.paging.LivePagedListHolder
import app.product2.SearchHistoryRepository
import com.calteria.pojo.sku.ProductItem
import com.calteria.store.http.StoreDetailsResponse
import com.calteria.utils.AppHelpers
import home.widget.list.WidgetDataSourceFactory
import `in`.core.checkout.model.RevampedRecommendation
import `in`.core.checkout.model.SearchRecommendationWidgetShimmer
import `in`.core.model.ProductGridRowXWidget
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.base.Result
import `in`.calteria.globalSearch.data.CalteriaDailySearchRequest
import `in`.calteria.globalSearch.data.ExtraItemRequest
import `in`.calteria.globalSearch.data.ExtraItemResponse
import `in`.calteria.globalSearch.data.GlobalSearchRequest
import `in`.calteria.globalSearch.data.GlobalSearchResponse
import `in`.calteria.globalSearch.data.LandingPageResponse
import `in`.calteria.globalSearch.data.SearchLandingPageRequest
import `in`.calteria.globalSearch.data.SearchRecommendationRequest
import `in`.calteria.globalSearch.data.SearchRequest
import `in`.calteria.globalSearch.data.SearchSuggestionsRequest
import `in`.calteria.globalSearch.data.SearchSuggestionsResponse
import `in`.calteria.home.http.HeaderWithProductGridRowXWidget
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.ListSkuWidget
import `in`.calteria.home.http.RecentSearchWidgetData
import `in`.calteria.home.http.UnknownWidget
import `in`.calteria.home.utils.addValueNullable
import java.util.concurrent.Executor
import javax.inject.Inject
import json.adapters.WidgetModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger
import paging.inmemory.InMemoryBackingDS
import paging.inmemory.InMemoryDataSourceFactory
import paging.inmemory.NetworkBoundaryCallback
import card.CardPayAction
import search.history.SearchHistoryItem
import listing.NetworkState
import listing.SearchListing

class SearchRepository @Inject constructor(
    private val searchDetailsRepoDS : SearchDetailsRepoDS,
    private val ioExecutor : Executor,
    private val historyItemsRepo : SearchHistoryRepository,
    private val coroutineScope : CoroutineScope,
    private val searchRecommendationUseCase: SearchRecommendationUseCase
) {

    /**
     * Public shared store; every lookup below works on a snapshot of it, and the isActive,
     * isLoading, tag and page flags on it steer paging.
     */
    val searchWidgetsDS = InMemoryBackingDS()
    val listPagingDS = InMemoryDataSourceFactory(searchWidgetsDS)
    /**
     * Both stay null until the first getSearchResults call, so updateQuery's boundaryCallback
     * calls do nothing before then.
     */
    private var boundaryCallback : NetworkBoundaryCallback<GlobalSearchResponse>? = null
    private var listing : SearchListing? = null
    /**
     * Replaced by the boundary callback's networkState in getSearchResults; getExtraItemDetails
     * posts to whichever instance is current.
     */
    private var networkState: MutableLiveData<NetworkState> = MutableLiveData()
    private val searchResponse = MutableLiveData<GlobalSearchResponse>()
    private val livePagedList = LivePagedListHolder(
        listPagingDS, WidgetDataSourceFactory.createPagedListConfig())

    // recommendation widget
    private fun findInSearchRecommendation(item: ProductItem): List<RevampedRecommendation> {

        // Collects every recommendation whose products include this sku, so one product can match
        // several widgets.
        val widgetsArray = searchWidgetsDS.snapshot()
        val searchRecommendations = ArrayList<RevampedRecommendation>()
        widgetsArray.forEach { model ->
            if (model is RevampedRecommendation && model.widgetData?.productItems?.any { it.skuId == item.skuId } == true) {
                searchRecommendations.add(model)
            }
        }
        return searchRecommendations
    }

    /**
     * Returns the first ListSkuWidget row for the sku, or -1; callers pass -1 to getWidgetType,
     * whose getOrNull turns it into null.
     */
    private fun findInSearchResultsIndex(item: ProductItem): Int {
        val widgetsArray = searchWidgetsDS.snapshot()
        widgetsArray.forEachIndexed { index, model ->
            if (model is ListSkuWidget && model.productItem.skuId == item.skuId) return index
        }
        return -1
    }

    /**
     * Returns the first position that is either the product's row or a recommendation containing
     * it. For example, with [header, row A, recommendation holding A] and product A, this gives 1.
     */
    private fun findIndex(item: ProductItem): Int {
        var index = -1
        val widgetsArray  = searchWidgetsDS.snapshot()
        widgetsArray.forEachIndexed { i, model ->
            if(model is ListSkuWidget){
                if(model.productItem.skuId==item.skuId){
                    index = i
                }
            }else if(model is RevampedRecommendation){
                if(model.widgetData?.productItems?.any { it.skuId == item.skuId } == true){
                    index = i
                }
            }
            if (index != -1) return index
        }
        return index
    }

    fun removeSearchRecommendationWidget(product: ProductItem,
                                         onRecommendationRemoved: (position: Int, stringMap: Map<String, String?>) -> Unit)
    {
        // With no matching row the index is -1, the item is null and removal is skipped, but the
        // widgetLoaded reset below still runs.
        val index = findInSearchResultsIndex(product)
        val item = getWidgetType(index)
        if (item is ListSkuWidget) {
            // Removal needs the widget directly after the row, tagged with this sku as
            // impressionId (set in getSearchRecommendation) and not yet marked loaded.
            val searchRecommendation = getWidgetType(index + 1) as? RevampedRecommendation
            if (searchRecommendation != null && searchRecommendation.impressionId == product.skuId && searchRecommendation.widgetLoaded == false) {
                item.isRecommendationWidgetAdded = false
                item.productItem.isSeparatorEnabled = true
                // The callback receives the row's position before the widget leaves the list.
                onRecommendationRemoved(index,
                    getRemovedVariantData(searchRecommendation,
                        item.productItem.latestVariant?.variantId))
                searchWidgetsDS.removeItem(searchRecommendation) { (it as? RevampedRecommendation)?.impressionId == searchRecommendation.impressionId }
            }
        }
        // Clears widgetLoaded on each matching recommendation with at most one product in the
        // cart. For example, quantities 2, 0, 0 count 1 and get cleared, while 1, 1 count 2 and
        // stay loaded; cleared widgets become candidates for
        // removeUnusedSearchRecommendationWidget.
        findInSearchRecommendation(product).filter { (it.widgetData?.productItems?.count { item -> item.quantity > 0 } ?: 0) <= 1 }
            .forEach { it.widgetLoaded = false }
    }

    private fun getRemovedVariantData(
        searchRecommendation: RevampedRecommendation,
        variantId: String?,
    ): Map<String, String?> {

        // loadToken holds the variant name stored in getSearchRecommendation, which is why it
        // fills the name key.
        var map = mapOf("variant_id_removed" to variantId,
            "variant_name_removed" to searchRecommendation.loadToken)

        // The map is immutable, so the result of addValueNullable with eventMeta replaces it.
        map = map.addValueNullable(searchRecommendation.eventMeta)
        return map
    }

    fun continuePreviousSearch(searchRequest: GlobalSearchRequest) {
        CrashlyticsLogger.log("continue previous search in SearchRepository")
        // Paging resumes only if the last response reported more pages; the tag makes the fetch
        // function use this request.
        searchWidgetsDS.isActive =  searchWidgetsDS.isEnabled
        searchWidgetsDS.tag = searchRequest
        searchWidgetsDS.isLoading = false
        this.searchWidgetsDS.restorePrevious()
    }

    fun getExtraItemDetails(storeName: String, extraItemRequest: ExtraItemRequest, response: StoreDetailsResponse?) : Job {

        // Runs in the injected scope and returns its Job to the caller.
        return coroutineScope.launch {
            // isActive false stops canLoadMore, and isLoading true makes the search save function
            // skip appending pages; nothing here sets isLoading back.
            this@SearchRepository.searchWidgetsDS.isActive = false
            this@SearchRepository.searchWidgetsDS.isLoading = true
            // Keeps only header grid widgets for the requested dzid. Other widget types yield
            // null, so they are removed whenever the request's dzid is non-null.
            this@SearchRepository.searchWidgetsDS.removeWhere { (it as? HeaderWithProductGridRowXWidget)?.header?.dzid != extraItemRequest.dzid }
            networkState.postValue(NetworkState.loading())
            val result = searchDetailsRepoDS.getExtraItemDetails(extraItemRequest)
            when(result.status) {
            Result.Status.SUCCESS -> {
                val data = result.data as? ExtraItemResponse
                val list = ArrayList<HomeScreenWidget?>()

                data?.widgets?.forEach {

                    if (it is ProductGridRowXWidget) {
                        // The three flags are computed once per grid widget and copied onto each
                        // of its items; ContainsImage defaults to true when widgetData or
                        // showThumbnails is null.
                        val visibilityMap = mapOf(
                            "ContainsDiscountItems" to (it.items?.any { item ->
                                item.showDisclaimerText() && item.extraMetaSkuInformation != null
                            } ?: false),
                            "ContainsVariant" to (it.items?.any { item -> item.hasVariants() } ?: false),
                            "ContainsImage" to (it.widgetData?.showThumbnails ?: true)
                        )

                        it.items?.forEach { item ->
                            item.invisibleDiscountOptions = visibilityMap["ContainsDiscountItems"] ?: false
                            item.invisibleVariant = visibilityMap["ContainsVariant"] ?: false
                            item.invisibleItemImage = visibilityMap["ContainsImage"] ?: false
                            item.currentWidgetName = it.title
                            item.currentWidgetType = "GRID_ROW_X"
                            item.layoutType = "GRID"
                            item.assignDefaultVariant()
                            item.currentStoreName = storeName
                            item.dzid = extraItemRequest.dzid
                            item.storeDetailsData = AppHelpers.storeDetailsToJson(response)
                        }
                    }

                    if (it is HeaderWithProductGridRowXWidget)
                    {
                        it.items?.forEach { item ->
                            item.layoutType = "GRID"
                            item.dzid = it.header.dzid
                            item.assignDefaultVariant()
                            item.currentStoreName = it.title
                            item.storeDetailsData = AppHelpers.storeDetailsToJson(it.checkoutData)
                        }
                    }

                    // UnknownWidget entries are dropped here, and null entries are dropped by
                    // filterNotNull before adding.
                    if(it !is UnknownWidget)
                    {
                        list.add(it)
                    }
                }

                CrashlyticsLogger.log("Adding item to searcgWidgeDS in SearchRepository")
                searchWidgetsDS.addItems(list.filterNotNull())

                networkState.postValue(NetworkState.success())
            }
                // A missing throwable gives an empty message.
                Result.Status.ERROR -> {
                networkState.postValue(NetworkState.error(result.throwable, result.throwable?.message ?: ""))
            } else -> {}
        }

        // cancel here acts on the launched coroutine's own scope, so the returned Job ends
        // cancelled; the injected scope is not cancelled.
        cancel("Cancelling since network call is completed")

            }}


    /**
     * The repository takes category first and maxCount second.
     */
    fun getRecentSearches(maxCount: Int, category: String) : RecentSearchWidgetData? = historyItemsRepo.getRecentSearchWidget(category, maxCount)

    suspend fun getSearchRecommendation(
        searchItem: ProductItem,
        searchRecommendationRequest: SearchRecommendationRequest,
        showShimmer: (position: Int, isLoading: Boolean) -> Unit,
        showCardInteraction: CardPayAction,
        removeRecommendationWidget: (position: Int, stringMap: Map<String, String?>) -> Unit,
        removeOtherWidgetRecommendation: (position: Int, stringMap: Map<String, String?>) -> Unit) {

        // A missing sku or variant name returns at once and also skips the widgetLoaded marking at
        // the end.
        val dzid = searchRecommendationRequest.currentItemDetails.skuId ?: return
        val variantName = searchRecommendationRequest.currentItemDetails.variantName ?:return
        // Products shown inside a "RECOMMENDATION_WIDGET_V2" widget get no new widget; their
        // matching recommendations are only marked loaded.
        if (searchItem.product.currentWidgetType != "RECOMMENDATION_WIDGET_V2") {
                val index = findInSearchResultsIndex(searchItem)
                val variant = getWidgetType(index)
                if (variant !is ListSkuWidget) {
                    // do nothing
                } else {
                    // An existing recommendation means nothing is inserted. A shimmer means a
                    // fetch is already running, so the call returns and skips the marking at the
                    // end.
                    if (getWidgetType(index + 1) is RevampedRecommendation) {
                        // do nothing
                    } else if (getWidgetType(index + 1) is SearchRecommendationWidgetShimmer) {
                        return
                    } else {
                        val searchRecommendationShimmer = SearchRecommendationWidgetShimmer(eventMeta = null, disabled = null, styling = null)
                        showShimmer(index, false)
                        variant.isRecommendationWidgetAdded = true
                        variant.productItem.isSeparatorEnabled = false
                        // The shimmer goes in before the suspending fetch, so a second call for
                        // the same product sees it and returns.
                        searchWidgetsDS.addItem(index + 1, searchRecommendationShimmer)
                        val searchRecommendation = searchRecommendationUseCase.getSearchRecommendation(source = "calteria_daily_search",
                            "cross_sell", searchRecommendationRequest) as? RevampedRecommendation

                        if (searchRecommendation != null) {
                            // impressionId and loadToken carry the sku and variant name that
                            // removeSearchRecommendationWidget and getRemovedVariantData read
                            // later.
                            searchRecommendation.impressionId = dzid
                            searchRecommendation.loadToken = variantName


                            searchWidgetsDS.removeItem(searchRecommendationShimmer)
                            searchWidgetsDS.addItem(index + 1, searchRecommendation)
                            // Prunes every other unloaded recommendation, keeping the one just
                            // placed at index + 1.
                            removeUnusedSearchRecommendationWidget(index + 1,
                                removeRecommendationWidget)
                            // The position is looked up again with findIndex, which finds the
                            // product row first because it precedes its recommendation.
                            showCardInteraction(
                                findIndex(searchItem),
                                searchRecommendation,
                                dzid
                            )
                        } else {
                            // remove shimmer
                            searchWidgetsDS.removeItem(searchRecommendationShimmer)
                            variant.isRecommendationWidgetAdded = false
                            variant.productItem.isSeparatorEnabled = true
                            // On an empty result the row is restored, and the caller gets its
                            // position with the requested variant id and name.
                            removeOtherWidgetRecommendation(index, mapOf(
                                "variant_id" to searchRecommendationRequest.currentItemDetails.variantId,
                                "variant_name" to searchRecommendationRequest.currentItemDetails.variantName))
                        }
                    }
                }
        }

        // Marking these loaded protects them from the pruning in
        // removeUnusedSearchRecommendationWidget.
        findInSearchRecommendation(searchItem).forEach {
            it.widgetLoaded = true
        }
    }

    /**
     * getOrNull makes -1 or any out-of-range index yield null instead of throwing.
     */
    private fun getWidgetType(index : Int) = searchWidgetsDS.snapshot().getOrNull(index)

    private fun removeUnusedSearchRecommendationWidget(index: Int,
                                                       removeOtherWidgetRecommendation: (stringMap: Int, map: Map<String, String?>) -> Unit) {
        // Matches any unloaded recommendation except the one at index. For each removed one, the
        // ListSkuWidget just before it, if any, is restored and reported with its position i - 1.
        searchWidgetsDS.removeItemWhere(
            predicate = { model: Any?, i: Int ->
                i != index && model is RevampedRecommendation && model.widgetLoaded == false
            },
            onRemove = { model: Any?, i: Int ->
                val searchRecommendation = model as? RevampedRecommendation
                if (searchRecommendation != null) {
                    (getWidgetType(i - 1) as? ListSkuWidget)?.let {
                        it.isRecommendationWidgetAdded = false
                        it.productItem.isSeparatorEnabled = true
                        removeOtherWidgetRecommendation(i - 1,
                            getRemovedVariantData(searchRecommendation,
                                it.productItem.latestVariant?.variantId))
                    }
                }
            }
        )
    }

    fun getSearchResults(searchRequest : SearchRequest, searchPath: String): SearchListing? {

        // Built once; later calls return the same listing whatever their arguments. The first
        // searchRequest stays the fallback whenever the tag is null.
        if (listing == null) {
            boundaryCallback = NetworkBoundaryCallback(coroutineScope = coroutineScope,
                ioExecutor = ioExecutor,
                fetchFunction = { pageNoRequested ->
                    this.searchWidgetsDS.page = pageNoRequested
                    val request: SearchRequest = (this.searchWidgetsDS.tag as SearchRequest?) ?: searchRequest
                    request.page = this.searchWidgetsDS.page
                    request.size = 10
                    if(pageNoRequested > 1) (request as? GlobalSearchRequest)?.queryContext?.dzid =null
                    when (request) {
                        is GlobalSearchRequest -> {
                            if(pageNoRequested > 1) request.queryContext.dzid = null
                            searchDetailsRepoDS.getSearchResults(request, searchPath)
                        }
                        is CalteriaDailySearchRequest -> searchDetailsRepoDS.getSearchResults(request, searchPath)
                        else -> {
                            // Request types other than these two throw inside the fetch function.
                            throw IllegalStateException("Request is neither an instance of GlobalSearchRequest nor CalteriaDailySearchRequest")
                        }
                    }
                }, saveFunction = {
                    searchResponse.postValue(it)
                    RxBus.sendSticky(it)
                    searchWidgetsDS.updateEnabled(it.next ?: false)

                    val list = ArrayList<HomeScreenWidget>()

                    it.widgets?.forEach { widget ->

                         if (widget is HeaderWithProductGridRowXWidget)
                        {
                            widget.items?.forEach { item ->
                                item.layoutType = "GRID"
                                item.dzid = widget.header.dzid
                                item.assignDefaultVariant()
                                item.currentStoreName = widget.title
                                item.storeDetailsData = AppHelpers.storeDetailsToJson(widget.checkoutData)
                            }
                        }

                        if(widget is ListSkuWidget)
                        {
                            widget.productItem.assignDefaultVariant()
                            // Rows take the dzid from the response's storeInfo, which may be null.
                            widget.productItem.dzid = it.storeInfo?.dzid
                        }

                       if (widget != null && widget !is UnknownWidget){
                            list.add(widget)
                        }
                    }


                    if (!this.searchWidgetsDS.isLoading) {
                        CrashlyticsLogger.debug(" search items added succesfully")
                        CrashlyticsLogger.log("search items added to searchWidgetDS in SearchRepository")
                        searchWidgetsDS.addItems(list)
                    }

                }, canLoadMore = {this.searchWidgetsDS.isActive},
                pageSize = searchWidgetsDS.page)

            val boundary = boundaryCallback!!
            livePagedList.setBoundaryCallback(boundary)
            // From here on, the listing and getExtraItemDetails share the boundary callback's
            // networkState.
            networkState = boundary.networkState
            listing = SearchListing(
                livePagedList.pagedList,
                networkState,
                this.searchResponse
            )
        }
        return listing
    }

    fun updateQuery(searchRequest: SearchRequest) {
        CrashlyticsLogger.log("updating query in SearchRepository")
        boundaryCallback?.retry(coroutineScope)
        // The page counter restarts at 1 and the tag carries the new request, so the next fetch
        // uses it.
        boundaryCallback?.page = 1
        this.searchWidgetsDS.tag = searchRequest
        this.searchWidgetsDS.updateEnabled(true)
        this.searchWidgetsDS.isLoading = false
        // Enabling, clearing the loading flag and emptying the list lets the new query page in
        // from an empty store.
        this.searchWidgetsDS.clear()

    }

    fun saveRecentSearchItem(searchHistoryItem: SearchHistoryItem) {
        historyItemsRepo.normalizeAndSave(item = searchHistoryItem)
    }
    suspend fun getCalteriaDalySearchLandingPage(request: SearchLandingPageRequest): Result<LandingPageResponse> {
        return searchDetailsRepoDS.getCalteriaDalySearchLandingPage(request)
    }
    suspend fun getSearchLanding(request: SearchLandingPageRequest): Result<LandingPageResponse> {
        return searchDetailsRepoDS.getLandingPage(request)
    }

    suspend fun getSearchSuggestions(request: SearchSuggestionsRequest): Result<SearchSuggestionsResponse>
    {
        return searchDetailsRepoDS.getSearchSuggestions(request)
    }

}
