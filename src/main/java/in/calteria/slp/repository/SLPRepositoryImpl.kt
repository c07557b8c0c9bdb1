/*
 * Sends two POST calls through the injected client and turns the outcome into a ResponseWrapper,
 * catching four exception types instead of letting them escape. Each method fills a fresh builder
 * with the method, headers, URL and a body tagged with its type descriptor. It then passes the
 * builder and the client to g_2, reads the result back through L().a with a descriptor of the
 * expected response type, and casts it. The two methods share no mutable state; only the companion
 * constants are common.
 */
package `in`.calteria.slp.repository

import fh.a_2
import `in`.calteria.slp.network.GlobalSearchRequest
import `in`.calteria.slp.network.GlobalSearchResponse
import `in`.calteria.slp.network.QueryContext
import `in`.calteria.slp.network.ResponseWrapper
import `in`.calteria.slp.network.ServerError
import `in`.calteria.slp.network.StoreListingRequest
import `in`.calteria.slp.network.StoresResponse
import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import lh.a0_2
import qh.c_2
import qh.e_2
import qk.j_2
import rh.g_2
import uh.i0_2
import uh.u_2
import vh.b_2

/**
 * The opt-in is required because KType.javaType, used to build every type descriptor below, is an
 * experimental stdlib API.
 */
@OptIn(ExperimentalStdlibApi::class)
class SLPRepositoryImpl(
    private val client: a_2,
) : SLPRepository {

    companion object {
        /**
         * Passed to e_2.c as a bare path with no base prepended, unlike the store listing URL,
         * which the caller's baseUrl completes.
         */
        private const val GLOBAL_SEARCH_API = "/api/gateway/proxy/messenger/v8/search/global"

        private const val REVAMPED_STORE_LISTING_URL =
            "/api/gateway/proxy/page/v1/appui/slp/version/slp_v1"

        /**
         * Plain concatenation with no separator handling, so a baseUrl ending in a slash gives a
         * double slash, as in "abc/" becoming "abc//api/gateway/...".
         */
        val FULL_REVAMPED_STORE_LISTING_URL: (String) -> String =
            { baseUrl ->
                "$baseUrl$REVAMPED_STORE_LISTING_URL"
            }

        /**
         * Query parameter names written by revampStoresApiCall; page and size are sent as decimal
         * strings and filter as "true" or "false".
         */
        private const val QUERY_PARAM_PAGE = "page"
        private const val QUERY_PARAM_SIZE = "size"
        private const val QUERY_PARAM_FILTER = "filter"
    }

    /**
     * Builds one request without caller headers and with no query parameters, and returns Success
     * with the decoded GlobalSearchResponse or one of the three error wrappers.
     */
    override suspend fun globalSearchApiCall(
        request: GlobalSearchRequest?,
        context: QueryContext?,
        tag: String?
    ): ResponseWrapper<GlobalSearchResponse, ServerError> {
        return try {
            val builder = c_2()
            // POST request
            builder.n(u_2.b.c())
            e_2.a(builder) { }
            e_2.c(builder, GLOBAL_SEARCH_API)
            // Request body with its type info; a null request is sent as an empty body
            if (request == null) {
                builder.j(b_2.a)
                val requestType = typeOf<GlobalSearchRequest>()
                builder.k(di.b_2.b(requestType.javaType, GlobalSearchRequest::class, requestType))
            } else if ((request as Any) is vh.c_2) {
                builder.j(request)
                builder.k(null)
            } else {
                builder.j(request)
                val requestType = typeOf<GlobalSearchRequest>()
                builder.k(di.b_2.b(requestType.javaType, GlobalSearchRequest::class, requestType))
            }
            // All builder settings above must be in place before this line, since the builder is
            // handed over here and c() yields the response used below.
            val httpResponse = g_2(builder, client).c()

            val responseType = typeOf<GlobalSearchResponse>()
            // Exceptions not matching the four catch clauses, including a failed cast, propagate
            // to the caller.
            val data = httpResponse.L().a(
                di.b_2.b(responseType.javaType, GlobalSearchResponse::class, responseType)
            ) as GlobalSearchResponse

            ResponseWrapper.Success(data)
        } catch (e: lh.c_2) {
            // The value from e.a().f().a0() becomes the first HttpError argument, and the
            // exception message is passed along as well.
            when (val errorResponse = e.a().f().a0()) {
                else -> {
                    // If the error body cannot be decoded, j_2 is caught here and the error
                    // becomes null, so the result is still an HttpError rather than a
                    // SerializationError.
                    val error = try {
                        val errorType = typeOf<ServerError?>()
                        e.a().L().a(
                            di.b_2.b(errorType.javaType, ServerError::class, errorType)
                        ) as ServerError?
                    } catch (ex: j_2) {
                        null
                    }
                    ResponseWrapper.Error.HttpError(errorResponse, error, e.message)
                }
            }
        } catch (e: a0_2) {
            // Handled the same way as lh.c_2, producing an HttpError with the optionally decoded
            // ServerError.
            when (val errorResponse = e.a().f().a0()) {
                else -> {
                    val error = try {
                        val errorType = typeOf<ServerError?>()
                        e.a().L().a(
                            di.b_2.b(errorType.javaType, ServerError::class, errorType)
                        ) as ServerError?
                    } catch (ex: j_2) {
                        null
                    }
                    ResponseWrapper.Error.HttpError(errorResponse, error, e.message)
                }
            }
        } catch (e: IOException) {
            // Only the message is kept; it may be null.
            ResponseWrapper.Error.NetworkError(e.message)
        } catch (e: j_2) {
            // Reached only by a j_2 from the success-path decoding, since the one from error
            // decoding is caught inside the HTTP error branches.
            ResponseWrapper.Error.SerializationError(e.message)
        }
    }

    /**
     * Unlike the global search, this sets a JSON content type, copies every caller header, builds
     * the URL from baseUrl and adds the subtag path segment and paging and filter parameters.
     */
    override suspend fun revampStoresApiCall(request: StoreListingRequest?, subtag: String, page: Int, size: Int, filter: Boolean, apiHeaderMap: Map<String, String>, baseUrl: String): ResponseWrapper<StoresResponse, ServerError> {
        return try {
            val builder = c_2()
            // JSON content type
            uh.t_2.e(builder, uh.c_2.a_2.a.a())
            // POST request
            builder.n(u_2.b.c())
            e_2.a(builder) {
                // A Map holds each key once, so each header name is added at most once.
                apiHeaderMap.forEach { (key, value) ->
                    e(key, value)
                }
            }
            e_2.c(builder, FULL_REVAMPED_STORE_LISTING_URL(baseUrl))
            // Request body with its type info; a null request is sent as an empty body
            if (request == null) {
                builder.j(b_2.a)
                val requestType = typeOf<StoreListingRequest>()
                builder.k(di.b_2.b(requestType.javaType, StoreListingRequest::class, requestType))
            } else if ((request as Any) is vh.c_2) {
                builder.j(request)
                builder.k(null)
            } else {
                builder.j(request)
                val requestType = typeOf<StoreListingRequest>()
                builder.k(di.b_2.b(requestType.javaType, StoreListingRequest::class, requestType))
            }
            // Subtag as path segment, paging and filter as query parameters
            builder.q { _ ->
                i0_2.g(this, arrayOf(subtag), false, 2, null)
                // With page 2, size 20 and filter true, the values written are "2", "20" and
                // "true".
                k().e(QUERY_PARAM_PAGE, page.toString())
                k().e(QUERY_PARAM_SIZE, size.toString())
                k().e(QUERY_PARAM_FILTER, filter.toString())
            }
            // The URL block above runs as part of the builder before this call sends the request.
            val httpResponse = g_2(builder, client).c()

            val responseType = typeOf<StoresResponse>()
            val data = httpResponse.L().a(
                di.b_2.b(responseType.javaType, StoresResponse::class, responseType)
            ) as StoresResponse
            ResponseWrapper.Success(data)
        } catch (e: lh.c_2) {
            // Same HTTP error mapping as in globalSearchApiCall, returning HttpError with a
            // ServerError or null.
            when (val errorResponse = e.a().f().a0()) {
                else -> {
                    val error = try {
                        val errorType = typeOf<ServerError?>()
                        e.a().L().a(
                            di.b_2.b(errorType.javaType, ServerError::class, errorType)
                        ) as ServerError?
                    } catch (ex: j_2) {
                        null
                    }
                    ResponseWrapper.Error.HttpError(errorResponse, error, e.message)
                }
            }
        } catch (e: a0_2) {
            // Treated identically to the lh.c_2 branch.
            when (val errorResponse = e.a().f().a0()) {
                else -> {
                    val error = try {
                        val errorType = typeOf<ServerError?>()
                        e.a().L().a(
                            di.b_2.b(errorType.javaType, ServerError::class, errorType)
                        ) as ServerError?
                    } catch (ex: j_2) {
                        null
                    }
                    ResponseWrapper.Error.HttpError(errorResponse, error, e.message)
                }
            }
        } catch (e: IOException) {
            // Only the message of the IOException is kept.
            ResponseWrapper.Error.NetworkError(e.message)
        } catch (e: j_2) {
            // A decoding failure of StoresResponse on the success path ends here as
            // SerializationError.
            ResponseWrapper.Error.SerializationError(e.message)
        }

    }
}
