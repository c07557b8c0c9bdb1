/*
 * Fetches one page of mall listing widgets through the injected API. The call runs inside the base
 * source's getResult, so callers get a Result rather than a raw response.
 */
package `in`.calteria.dunzomall.repo

import `in`.calteria.base.BaseApiSource
import `in`.calteria.base.Result
import `in`.calteria.dunzomall.api.CalteriaMallApi
import `in`.calteria.dunzomall.data.CalteriaMallListingRequest
import `in`.calteria.dunzomall.data.CalteriaMallResponse
import javax.inject.Inject

class CalteriaMallRepoDS @Inject constructor(private val calteriaMallApi: CalteriaMallApi) : BaseApiSource() {
    suspend fun getCalteriaMallListing(
        request: CalteriaMallListingRequest,
        subtag: String,
        page: Int,
        size: Int
    ): Result<CalteriaMallResponse> {
        // Every argument passes straight to the API. Page and size are exactly what the caller
        // supplies.
        return getResult { calteriaMallApi.getCalteriaMallListing(request, subtag, page, size) }
    }
}
