/*
 * Declares the suspending contract for two remote calls, a global search and a paged store
 * listing, so it must be called from a coroutine. Each call returns a ResponseWrapper typed with
 * either its own response model or ServerError.
 */
package `in`.calteria.slp.repository

import `in`.calteria.slp.network.GlobalSearchRequest
import `in`.calteria.slp.network.GlobalSearchResponse
import `in`.calteria.slp.network.QueryContext
import `in`.calteria.slp.network.ResponseWrapper
import `in`.calteria.slp.network.ServerError
import `in`.calteria.slp.network.StoreListingRequest
import `in`.calteria.slp.network.StoresResponse

interface SLPRepository {

    /**
     * Besides the request body, each search takes an optional query context and a trace id string
     * supplied by the caller.
     */
    suspend fun globalSearchApiCall(globalSearchRequest: GlobalSearchRequest,
                                    queryContext: QueryContext?,
                                    clientTraceId: String): ResponseWrapper<GlobalSearchResponse, ServerError>

    /**
     * The offset and limit page the listing. The screen name headers default to an empty map, so
     * callers may omit them.
     */
    suspend fun revampStoresApiCall(
        storesRequest: StoreListingRequest,
        city: String?,
        offset: Int,
        limit: Int,
        fetchRecommendedMetadataAtEnd: Boolean,
        screenNameHeaders: Map<String, String> = mapOf(),
        sourcePage: String
    ): ResponseWrapper<StoresResponse, ServerError>

}
