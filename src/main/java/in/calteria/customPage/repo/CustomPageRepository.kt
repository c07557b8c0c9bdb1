/*
 * Gives blocking access to CustomPageRepoDS by running each suspend call inside runBlocking. The
 * calling thread waits until the request, dispatched on IO, has finished, and then returns its
 * Result directly.
 */
package `in`.calteria.customPage.repo

import `in`.calteria.base.Result
import `in`.calteria.customPage.data.CustomPageRequest
import `in`.calteria.customPage.data.CustomPageResponse

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

class CustomPageRepository @Inject constructor(private val customPageRepoDS: CustomPageRepoDS) {
  fun getFirstPage(customPageRequest: CustomPageRequest): Result<CustomPageResponse> {
    return runBlocking {
      customPageRepoDS.getFirstPage(customPageRequest)
    }
  }

  fun getNextPage(customPageRequest: CustomPageRequest): Result<CustomPageResponse> {
    return runBlocking {
      customPageRepoDS.getNextPage(customPageRequest)
    }
  }
}
