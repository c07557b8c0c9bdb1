/*
 * Retrofit interface that posts a RepeatTaskRequest to the repeat-task endpoint. The result is
 * typed Object, so callers get success or failure but no typed fields.
 */
package in.calteria.pnd.repeat;

import in.calteria.pnd.repeat.http.RepeatTaskRequest;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PndRepeatOrderApi {

    @POST("/api/gateway/v1/process/create-request-for-repeat-task/")
    @NotNull
    Single<Object> repeatPndOrder(@Body @NotNull RepeatTaskRequest request);

}
