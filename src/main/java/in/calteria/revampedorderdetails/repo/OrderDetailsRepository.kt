/*
 * Forwards each order-details request to the remote data source and returns its Result as is, with
 * no caching or mapping in between.
 */
package `in`.calteria.revampedorderdetails.repo

import `in`.calteria.base.Result
import `in`.calteria.revampedorderdetails.api.OrderDetailRequest
import `in`.calteria.revampedorderdetails.api.OrderDetailResponse
import javax.inject.Inject

class OrderDetailsRepository @Inject constructor(
    private val orderDetailsRemoteDS: OrderDetailsRemoteDS
) {
    suspend fun getOrderDetails(request: OrderDetailRequest): Result<OrderDetailResponse> =
        orderDetailsRemoteDS.getOrderDetails(request)
}
