package `in`.core.welvozo.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Fetches the listed components of a task. The result is wrapped in a Retrofit Response, so the
 * HTTP status and error body reach the caller, not only the decoded body.
 */
interface WidgetsComponentApi {
    @POST("/api/gateway/proxy/uts/v1/tasks/components")
    suspend fun getComponents(@Body componentsRequest: ComponentsRequest): Response<ComponentsResponse>
}
