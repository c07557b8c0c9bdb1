package `in`.core.welvozo.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Syncs the user's live tasks: the request names the widget versions held, and the response
 * gives the active tasks and how long to wait before the next sync. The result is wrapped in a
 * Retrofit Response, so the HTTP status and error body reach the caller.
 */
interface SyncApi {
    @POST("/api/gateway/proxy/uts/v1/tasks/sync")
    suspend fun sync(@Body syncRequest: SyncRequest): Response<SyncResponse>
}
