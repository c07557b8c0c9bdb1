/*
 * Wraps each GlobalSearchApi endpoint in a suspend call whose response comes back inside a Result
 * built by the inherited getResult helper, giving callers one result type for search results,
 * landing pages, extra item details and suggestions. No state is kept between calls beyond the
 * injected API, so the methods can be called in any order.
 */
package `in`.calteria.globalSearch.repo

import `in`.calteria.base.BaseApiSource
import `in`.calteria.base.Result
import `in`.calteria.globalSearch.api.GlobalSearchApi
import `in`.calteria.globalSearch.data.CalteriaDailySearchRequest
import `in`.calteria.globalSearch.data.ExtraItemRequest
import `in`.calteria.globalSearch.data.ExtraItemResponse
import `in`.calteria.globalSearch.data.GlobalSearchRequest
import `in`.calteria.globalSearch.data.GlobalSearchResponse
import `in`.calteria.globalSearch.data.LandingPageResponse
import `in`.calteria.globalSearch.data.SearchLandingPageRequest
import `in`.calteria.globalSearch.data.SearchSuggestionsRequest
import `in`.calteria.globalSearch.data.SearchSuggestionsResponse
import javax.inject.Inject

class SearchDetailsRepoDS @Inject constructor(
    private val globalSearchApi: GlobalSearchApi
) : BaseApiSource() {

    /**
     * The searchPath is passed to the API unchanged with the request, so the same request type can
     * reach different search paths.
     */
    suspend fun getSearchResults(
        request: GlobalSearchRequest,
        searchPath: String
    ): Result<GlobalSearchResponse> {
        return getResult { globalSearchApi.getSearchResults(request, searchPath) }
    }
    /**
     * Kotlin picks this overload at compile time from the request type: a
     * CalteriaDailySearchRequest goes to the matching API overload and still yields a
     * GlobalSearchResponse.
     */
    suspend fun getSearchResults(
        request: CalteriaDailySearchRequest,
        searchPath: String
    ): Result<GlobalSearchResponse> {
        return getResult { globalSearchApi.getSearchResults(request, searchPath) }
    }

    /**
     * This takes the same request type as getLandingPage but calls the Calteria Daily landing
     * endpoint, so the method chosen decides the page.
     */
    suspend fun getCalteriaDalySearchLandingPage(request: SearchLandingPageRequest): Result<LandingPageResponse> {
        return getResult { globalSearchApi.getCalteriaDailySearchLandingPage(request) }
    }

    suspend fun getExtraItemDetails(
        request: ExtraItemRequest
    ): Result<ExtraItemResponse> {
        return getResult { globalSearchApi.getExtraItemDetails(request) }
    }

    /**
     * Calls the global search landing endpoint, not the Calteria Daily one.
     */
    suspend fun getLandingPage(request: SearchLandingPageRequest): Result<LandingPageResponse> {
        return getResult { globalSearchApi.getGlobalSearchLandingPage(request) }
    }

    suspend fun getSearchSuggestions(request: SearchSuggestionsRequest): Result<SearchSuggestionsResponse> {
        return getResult { globalSearchApi.getSearchSuggestions(request) }
    }

}
