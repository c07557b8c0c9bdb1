package `in`.calteria.location.networking

import `in`.calteria.location.http.GetAddressesRequest
import `in`.calteria.location.http.GetAddressesResponse
import `in`.calteria.util.domain.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface LocationServiceClient {

    /**
     * All of the user's addresses, with the cart data of the request applied to each of them.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("api/gateway/proxy/espresso/v4/user/get-all-address/user/")
    suspend fun getAddressWithCartInfo(@Body getAddressesRequest: GetAddressesRequest): NetworkResponse<GetAddressesResponse, Unit>
}
