package in.calteria.pnd.repeat;

import in.calteria.pnd.repeat.http.RepeatTaskRequest;

import org.jetbrains.annotations.NotNull;

import pf.u_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PndRepeatOrderApi {

    /**
     * The response type is Object, so callers get no typed body.
     */
    @POST("/api/gateway/v1/process/create-request-for-repeat-task/")
    @NotNull
    u_2<Object> repeatPndOrder(@Body @NotNull RepeatTaskRequest request);

}
