package in.calteria.revampedtasktracking.data.api;

import in.calteria.revampedtasktracking.data.remotemodels.TaskTrackingResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TaskTrackingAPI {
    /**
     * Suspending call; the {task_id} segment of the path is filled from taskId.
     */
    @GET(TaskTrackingAPIKt.TRACK_API)
    Object fetchTrackOrderData(@Path("task_id") @NotNull String taskId, @NotNull Continuation<? super Response<TaskTrackingResponse>> continuation);

    /**
     * A Response<Unit> means only the HTTP status matters and no response body is parsed.
     */
    @POST(TaskTrackingAPIKt.UPDATE_LAST_ANIMATED_MILESTONE_API)
    Object updateLastAnimatedMilestone(@Path("task_id") @NotNull String taskId, @Body @NotNull UpdateIndexRequestBody updateIndexRequestBody, @NotNull Continuation<? super Response<Unit>> continuation);
}
