package `in`.calteria.revampedtasktracking.advertisement

import retrofit2.http.Body
import retrofit2.http.POST

interface AdvertisementAPI {

    @POST("/api/gateway/proxy/uts/v1/tasks/ad-clicked")
    suspend fun postAdvertisementClick(@Body advertisementClickRequest: AdvertisementClickRequest)
}
