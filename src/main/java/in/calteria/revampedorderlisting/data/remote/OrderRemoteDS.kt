/*
 * Contract for loading inactive orders remotely, either one page by cursor or an initial batch
 * that spans several pages.
 */
package `in`.calteria.revampedorderlisting.data.remote

import `in`.calteria.base.Result
import `in`.calteria.revampedorderlisting.data.local.ListingsData

interface OrderRemoteDS {
    suspend fun fetchInactiveOrdersPage(nextPage: String? = null) : Result<ListingsData>
    suspend fun fetchFirst10InactiveOrders(): Result<ListingsData>
}
