/*
 * Fetches order details from the remote API, sending only the request's task id, and wraps the
 * call through BaseApiSource.getResult so callers receive a Result rather than a raw response.
 */
package `in`.calteria.revampedorderdetails.repo

import `in`.calteria.base.BaseApiSource
import `in`.calteria.base.Result
import `in`.calteria.revampedorderdetails.api.OrderDetailRequest
import `in`.calteria.revampedorderdetails.api.OrderDetailResponse
import `in`.calteria.revampedorderdetails.api.OrderDetailsApi
import javax.inject.Inject

class OrderDetailsRemoteDS @Inject constructor(private val orderDetailsApi: OrderDetailsApi) :
    BaseApiSource() {
    suspend fun getOrderDetails(request: OrderDetailRequest): Result<OrderDetailResponse> {
        return getResult { orderDetailsApi.getOrderDetails(request.taskId) }
    }
}
