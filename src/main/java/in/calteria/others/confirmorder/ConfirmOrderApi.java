/*
 * Retrofit service with one POST call that sends a CreateTaskRequest as the body and emits a
 * single CreateTaskRes.
 */
package in.calteria.others.confirmorder;

import io.reactivex.Single;

import com.calteria.pojo.CreateTaskRes;

import in.calteria.others.http.CreateTaskRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ConfirmOrderApi {

    @POST("/api/v4/createTask/")
    Single<CreateTaskRes> createTask(@Body CreateTaskRequest createTaskRequest);
}
