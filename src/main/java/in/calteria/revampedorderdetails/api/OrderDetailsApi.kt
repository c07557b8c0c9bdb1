package `in`.calteria.revampedorderdetails.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface OrderDetailsApi {

    /**
     * taskId fills the {task_id} placeholder, and the result wraps Retrofit's raw Response.
     */
    @GET(OrderDetailsApiKt.ORDER_DETAIL_API)
    suspend fun getOrderDetails(@Path("task_id") taskId: String): Response<OrderDetailResponse>
}
