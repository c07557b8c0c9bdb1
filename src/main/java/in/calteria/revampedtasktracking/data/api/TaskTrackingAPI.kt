package `in`.calteria.revampedtasktracking.data.api

import `in`.calteria.revampedtasktracking.data.remotemodels.TaskTrackingResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TaskTrackingAPI {
    /**
     * Suspending call; the {task_id} segment of the path is filled from taskId.
     */
    @GET(TaskTrackingAPIKt.TRACK_API)
    suspend fun fetchTrackOrderData(@Path("task_id") taskId: String): Response<TaskTrackingResponse>

    /**
     * A Response<Unit> means only the HTTP status matters and no response body is parsed.
     */
    @POST(TaskTrackingAPIKt.UPDATE_LAST_ANIMATED_MILESTONE_API)
    suspend fun updateLastAnimatedMilestone(
        @Path("task_id") taskId: String,
        @Body updateIndexRequestBody: UpdateIndexRequestBody
    ): Response<Unit>
}
