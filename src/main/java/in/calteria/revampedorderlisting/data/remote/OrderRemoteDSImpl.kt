/*
 * Loads inactive orders page by page from OrderAPI and maps each page through OrderMapper. The
 * initial load recurses with one growing list until the end cursor comes back or at least ten
 * orders are held.
 */
package `in`.calteria.revampedorderlisting.data.remote

import `in`.calteria.base.BaseApiSource
import `in`.calteria.base.Result
import `in`.calteria.revampedorderlisting.data.local.ListingsData
import `in`.calteria.revampedorderlisting.data.local.OrderListing

class OrderRemoteDSImpl(private val orderAPI: OrderAPI):
    BaseApiSource(), OrderRemoteDS {

        companion object {
            /**
             * Cursor value that is treated as meaning no pages remain.
             */
            private const val END_PAGE = "-1"
            const val INITIAL_SYNC_DOWNLOAD_LIMIT = 10

            /**
             * A null cursor means the first page is still due; for example, six orders with cursor
             * abc fetches again, while twelve orders stops.
             */
            private fun shouldFetchNextPage(nextPage: String?, size: Int) =
                nextPage == null || (hasValidNextPage(nextPage) && size < INITIAL_SYNC_DOWNLOAD_LIMIT)

            private fun hasValidNextPage(nextPage: String?) = nextPage != END_PAGE

        }

    override suspend fun fetchFirst10InactiveOrders(): Result<ListingsData> {
        return fetchUntilEndOrFirst50(arrayListOf(), null)
    }

    // Keeps fetching pages until the end page is reached or enough orders have been collected.
    private suspend fun fetchUntilEndOrFirst50(
        list: ArrayList<OrderListing>,
        nextPage: String?
    ): Result<ListingsData> {
        // The unused cursor is returned so a caller can continue from where the batch stopped.
        if (!shouldFetchNextPage(nextPage, list.size)) {
            return Result.success(ListingsData(nextPage, list))
        }

        val response = fetchInactiveOrdersPage(nextPage)
        // A failure on any page drops the orders gathered so far and returns only the error.
        return if (response.status != Result.Status.SUCCESS) {
            response
        } else {
            response.data?.listings?.let {
                list.addAll(it)
            }
            val nextPageResponse = response.data?.nextPage
            fetchUntilEndOrFirst50(list, nextPageResponse)
        }
    }


    override suspend fun fetchInactiveOrdersPage(nextPage: String?): Result<ListingsData> {
        val apiResult = getResult {
            orderAPI.fetchOrders(next = nextPage)
        }
        val data = apiResult.data

        // A successful call that has no body is also reported as an error.
        return if(apiResult.status == Result.Status.SUCCESS && data != null) {
            Result.success(ListingsData(data.nextPage, OrderMapper.transformReponse(data.listings)))
        } else {
            Result.error(apiResult.throwable)
        }
    }

}
