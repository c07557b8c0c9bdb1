/*
 * Retrofit endpoint that returns one page of tasks.
 */
package `in`.calteria.revampedorderlisting.data.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface OrderAPI {

    /**
     * A null next is left out of the query, which asks for the first page.
     */
    @GET("/api/gateway/proxy/uts/v1/tasks/user/list")
    suspend fun fetchOrders(
        @Query("type") type: String = "INACTIVE",
        @Query("next") next: String?
    ): Response<OrderListingsResponse>

}
