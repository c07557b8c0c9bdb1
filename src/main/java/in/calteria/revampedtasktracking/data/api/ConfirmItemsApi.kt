package `in`.calteria.revampedtasktracking.data.api

import `in`.calteria.revampedtasktracking.data.remotemodels.ConfirmItemsResponse
import retrofit2.Response
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface ConfirmItemsApi {
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST
    suspend fun confirmItemsDynamicUrl(@Url url: String): Response<ConfirmItemsResponse>
}
