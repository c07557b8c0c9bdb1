/*
 * Retrofit service for one task's rating. A GET fetches the rating data and a POST submits a
 * RatingRequest body. Both put the task id into the path, and each delivers its result through a
 * single-value RxJava Single.
 */
package in.calteria.home.http;

import com.calteria.pojo.RatingResponse;
import com.calteria.pojo.feedback.TaskRatingResponse;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RatingApi {
    @GET("/api/gateway/proxy/uts/v1/tasks/{task_id}/rating")
    @NotNull
    Single<RatingResponse> getRatingData(@Path("task_id") @NotNull String taskId);

    @POST("/api/gateway/proxy/uts/v1/tasks/{task_id}/submit-rating")
    @NotNull
    Single<TaskRatingResponse> postOrderRating(@Path("task_id") @NotNull String taskId, @Body @NotNull RatingRequest ratingRequest);
}
