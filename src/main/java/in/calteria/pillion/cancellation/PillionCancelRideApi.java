/*
 * Retrofit interface for two POST calls to the same gateway path family, each putting the task id
 * into the {task_id} path segment and sending a request object as the body. Each call returns an
 * RxJava Single that emits one response or one error.
 */
package in.calteria.pillion.cancellation;

public interface PillionCancelRideApi {

    /**
     * First step: asks for cancellation of the task and yields a
     * PillionRequestCancelRideResponseV2.
     */
    @org.jetbrains.annotations.NotNull
    @retrofit2.http.POST(value = "/api/gateway/proxy/espresso/v1/tasks/request-for-cancel/pillion/{task_id}/")
    io.reactivex.Single<in.calteria.pillion.cancellation.PillionRequestCancelRideResponseV2> requestCancelRide(@org.jetbrains.annotations.NotNull()
    @retrofit2.http.Path(value = "task_id")
            java.lang.String taskId, @org.jetbrains.annotations.NotNull()
    @retrofit2.http.Body()
            in.calteria.pillion.network.PillionRequestCancelRequest requestCancelRequest);

    /**
     * Second step: confirms the cancel for the task and yields a PillionConfirmCancelResponse.
     */
    @org.jetbrains.annotations.NotNull
    @retrofit2.http.POST(value = "/api/gateway/proxy/espresso/v1/tasks/cancel-ride/pillion/{task_id}/")
    io.reactivex.Single<in.calteria.pillion.network.PillionConfirmCancelResponse> confirmCancelRide(@org.jetbrains.annotations.NotNull()
    @retrofit2.http.Path(value = "task_id")
            java.lang.String taskID, @org.jetbrains.annotations.NotNull()
    @retrofit2.http.Body()
            in.calteria.pillion.network.PillionConfirmCancelRequest confirmCancelRequest);
}
