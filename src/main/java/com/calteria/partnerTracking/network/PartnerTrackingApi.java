/*
 * Posts a polyline request for one task, with the task id placed in the path, and emits the
 * response once as an RxJava Single.
 */
package com.calteria.partnerTracking.network;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PartnerTrackingApi {

    @POST("/api/gateway/proxy/espresso/v4/tasks/{taskid}/get_polyline/")
    @NotNull
    Single<CalteriaPolyLineResponse> polyline(@Path("taskid") @NotNull String taskId, @Body @NotNull PolyLineRequest polyLineRequest);
}
