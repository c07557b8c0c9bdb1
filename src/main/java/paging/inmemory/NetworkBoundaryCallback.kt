/*
 * Turns the paged list's boundary events into network fetches. When the list is empty or its end
 * is reached and canLoadMore allows it, a request of the matching type goes through RequestHelper,
 * whose status is exposed as networkState. Each request launches a coroutine that fetches a page
 * number, saves the data on success and reports success or failure to the helper. page advances
 * when a request starts, not when it succeeds.
 */
package paging.inmemory

import `in`.calteria.base.Result
import androidx.paging.PagedList
import paging.helper.RequestHelper
import listing.NetworkState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import java.util.concurrent.Executor

class NetworkBoundaryCallback<T : Any>(
    private val coroutineScope: CoroutineScope,
    ioExecutor: Executor,
    val fetchFunction: suspend (Int) -> Result<T>,
    val saveFunction: (T) -> Unit,
    private val canLoadMore: () -> Boolean,
    private val pageSize: Int
    ) : PagedList.BoundaryCallback<Any?>() {
    var page: Int = 1
    private val requestHelper = RequestHelper(ioExecutor)
    lateinit var job: Job

    val networkState = NetworkState.forHelper(requestHelper)
    override fun onItemAtFrontLoaded(itemAtFront: Any) {
    }

    override fun onZeroItemsLoaded() {
        if (canLoadMore()) {
            requestHelper.request(RequestHelper.RequestType.INITIAL) {
                // page++ passes the current value and then increments it, so the first call
                // fetches page 1 and the next fetches page 2, even if the first one failed.
                fetchPage(page++, it)
            }
        }
    }

    override fun onItemAtEndLoaded(itemAtEnd: Any) {
        if (canLoadMore()) {
            requestHelper.request(RequestHelper.RequestType.AFTER) {
                fetchPage(page++, it)
            }
        }
    }

    private fun fetchPage(page: Int, callback: RequestHelper.Request.Callback) {
        // Each launch overwrites job, so it refers only to the most recent fetch.
        job = coroutineScope.launch {
            val result = fetchFunction(page)
            if (result.status == Result.Status.SUCCESS) {

                val data = result.data
                // A successful result with null data saves nothing but is still reported as
                // success.
                data?.let { saveFunction(it) }
                callback.success()
            } else {
                callback.failure(result.throwable)
            }
        }
    }

    // Cancels the running request and waits for it to finish.
    fun retry(coroutineScope: CoroutineScope) {
        // The isInitialized check covers calls made before any fetch has launched. cancelAndJoin
        // runs in the given scope, so the caller is not suspended.
        if (this::job.isInitialized && job.isActive) {
            coroutineScope.launch {
                job.cancelAndJoin()
            }
        }
    }
}
