/*
 * Fetches custom page responses from CustomPageApi, using separate endpoints for the first page
 * and for later pages. Each call switches to Dispatchers.IO and is wrapped by the inherited
 * getResult into a Result, so callers receive a Result instead of the raw API response.
 */
package `in`.calteria.customPage.repo

import `in`.calteria.base.BaseApiSource
import `in`.calteria.base.Result
import `in`.calteria.customPage.api.CustomPageApi
import `in`.calteria.customPage.data.CustomPageRequest
import `in`.calteria.customPage.data.CustomPageResponse

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomPageRepoDS @Inject constructor(private val customPageApi: CustomPageApi) :
  BaseApiSource() {
  suspend fun getFirstPage(request: CustomPageRequest): Result<CustomPageResponse> = withContext(Dispatchers.IO) {
    getResult { customPageApi.getCustomPage(request) }
  }

  suspend fun getNextPage(request: CustomPageRequest): Result<CustomPageResponse> = withContext(Dispatchers.IO) {
    getResult { customPageApi.getCustomPageNext(request) }
  }
}
