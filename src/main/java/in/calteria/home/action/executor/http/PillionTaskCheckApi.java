/*
 * Retrofit service that POSTs an ActiveTasksRequest as the JSON body and emits one
 * ActiveTasksResponse through an RxJava Single.
 */
package in.calteria.home.action.executor.http;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PillionTaskCheckApi {
    @POST("/api/gateway/v1/process/active-tasks/")
    @NotNull
    Single<ActiveTasksResponse> activeTasks(@Body @NotNull ActiveTasksRequest activeTasksRequest);
}
