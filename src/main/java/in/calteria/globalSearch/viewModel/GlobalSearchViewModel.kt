/*
 * Holds global search state for the screen and forwards search, pagination and recommendation work
 * to SearchRepository. The search listing is built once from the first request and reused, and
 * later searches only update the repository's query. The repository's widgets data source is read
 * for paging and reset by clearPreviousData. Recommendation requests for an added SKU run in
 * viewModelScope, so they stop when the ViewModel is cleared.
 */
package `in`.calteria.globalSearch.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calteria.pojo.sku.ProductItem
import com.calteria.store.http.StoreDetailsResponse

import card.CardPayAction

import listing.SearchListing

import `in`.calteria.globalSearch.GlobalSearchStateModel
import `in`.calteria.globalSearch.data.ExtraItemRequest
import `in`.calteria.globalSearch.data.GlobalSearchRequest
import `in`.calteria.globalSearch.data.SearchRecommendationRequest
import `in`.calteria.globalSearch.data.SearchRequest
import `in`.calteria.globalSearch.repo.SearchRepository

import javax.inject.Inject

import kotlinx.coroutines.launch

import kotlinx.coroutines.Job

class GlobalSearchViewModel @Inject constructor(
    private val searchRepository: SearchRepository,
) : ViewModel() {
    /**
     * Set only on the first getGlobalSearchResponse call and never replaced afterwards.
     */
    var listingGlobalSearch: SearchListing? = null
    var listingExtraItems: SearchListing? = null
    /**
     * Records the query of the latest getGlobalSearchResponse call.
     */
    var oldQuery: String = ""
    /**
     * Reset to false whenever a new or continued search starts.
     */
    var extraItemsShown = false

    /**
     * The loading flag is cleared and the source made active again (no longer on its last page)
     * along with the items, so the data source can load from scratch again.
     */
    fun clearPreviousData() {
        searchRepository.searchWidgetsDS.isLoading = false
        searchRepository.searchWidgetsDS.isActive = true
        searchRepository.searchWidgetsDS.clear()
    }

    fun continuePreviousSearch(searchRequest: GlobalSearchRequest) {
        searchRepository.continuePreviousSearch(searchRequest)
        extraItemsShown = false
    }

    fun getExtraItemsResponse(
        storeName: String,
        extraItemRequest: ExtraItemRequest,
        response: StoreDetailsResponse?,
    ): Job {
        // The returned Job lets the caller cancel or wait on the extra item load.
        return searchRepository.getExtraItemDetails(storeName, extraItemRequest, response)
    }

    fun getGlobalSearchResponse(searchRequest: SearchRequest, searchPath: String = "global") {
        // Only the first call creates the listing, so the searchPath of any later call, default or
        // not, has no effect on it.
        if (listingGlobalSearch == null) {
            listingGlobalSearch = searchRepository.getSearchResults(searchRequest, searchPath)
        }
        // Runs on every call, so a new query reaches the existing listing without rebuilding it.
        searchRepository.updateQuery(searchRequest)
        oldQuery = searchRequest.query
        extraItemsShown = false
    }

    @Suppress("LongParameterList")
    fun handleAddSkuAction(
        searchStateModel: GlobalSearchStateModel,
        sku: ProductItem,
        hideSeparator: (i: Int, isRecommendationPresent: Boolean) -> Unit,
        onRecommendationAdded: CardPayAction,
        onRecommendationRemoved: (i: Int, itemToBeShown: Map<String, String?>) -> Unit,
        onFailure: (i: Int, hash: Map<String, String?>) -> Unit,
    ) {
        viewModelScope.launch {
            // The request is built inside the coroutine from the state model and SKU, and the
            // callbacks are passed through unchanged for the repository to invoke.
            val searchRecommendationRequest = SearchRecommendationRequest
                .createSearchRecommendationRequest(searchStateModel, sku)
            searchRepository.getSearchRecommendation(
                sku,
                searchRecommendationRequest,
                hideSeparator,
                onRecommendationAdded,
                onRecommendationRemoved,
                onFailure,
            )
        }
    }

    fun handleRemoveSkuAction(
        skuId: ProductItem,
        onRecommendationRemoved: (i: Int, itemToBeShown: Map<String, String?>) -> Unit,
    ) = searchRepository.removeSearchRecommendationWidget(skuId, onRecommendationRemoved)

    /**
     * True once the widgets data source holds at least one item; for example, an empty snapshot
     * right after clearPreviousData gives false.
     */
    fun shouldContinue(): Boolean = searchRepository.searchWidgetsDS.snapshot().size >= 1

    fun getCurrentPage() = searchRepository.searchWidgetsDS.page
}
