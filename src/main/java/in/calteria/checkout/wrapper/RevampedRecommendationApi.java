/*
 * Retrofit suspend endpoint that posts an org.json JSONObject to a caller-supplied URL; how that
 * object is written depends on the configured converter.
 */
package in.calteria.checkout.wrapper;

import in.core.checkout.model.RevampedRecommendation;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RevampedRecommendationApi {

    @POST
    Object fetchRecommendationData(@Url @NotNull String url, @Body JSONObject body, @NotNull Continuation<Response<RevampedRecommendation>> continuation);
}
