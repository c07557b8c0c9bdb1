/*
 * Retrofit interface for the one POST call that lists an EDV combo's items. It returns the
 * response as an RxJava Single.
 */
package `in`.calteria.dominos.http

import `in`.calteria.dominos.dominosSummary.DominosEdvComboItemsRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DominosEdvComboApi {

    @Headers(ACCEPT_JSON, CONTENT_TYPE_JSON)
    @POST("/api/gateway/proxy/sake/v7/sku/listing/{dzId}/products/{edvComboId}")
    fun fetchEdvComboItems(
            @Path("dzId") dzId: String,
            @Path("edvComboId") edvComboId: String,
            @Body request: DominosEdvComboItemsRequest,
            @Query("subTag") productType: String? = "food"
    ): Single<DominosComboItemsApiResponse>

    companion object {
        // These have to be compile-time constants, because the @Headers annotation uses them.
        const val ACCEPT_JSON = "Accept: application/json"
        const val CONTENT_TYPE_JSON = "Content-Type: application/json"
    }
}
