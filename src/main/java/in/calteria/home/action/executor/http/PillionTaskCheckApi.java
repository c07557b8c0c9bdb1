package in.calteria.home.action.executor.http;

import org.jetbrains.annotations.NotNull;

import pf.u_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PillionTaskCheckApi {
    /**
     * The leading slash makes Retrofit resolve this path against the base URL's host root,
     * dropping any base path.
     */
    @POST("/api/gateway/v1/process/active-tasks/")
    @NotNull
    u_2<ActiveTasksResponse> activeTasks(@Body @NotNull ActiveTasksRequest activeTasksRequest);
}
