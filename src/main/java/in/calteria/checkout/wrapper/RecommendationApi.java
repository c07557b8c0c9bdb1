/*
 * Retrofit suspend GET, without a body, that fetches recommendation tab data from a URL supplied
 * on each call, wrapped in a Response.
 */
package in.calteria.checkout.wrapper;

import in.core.checkout.model.RecommendationTabListData;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RecommendationApi {

    @GET
    Object getRecommendationWidget(@Url @NotNull String url, @NotNull Continuation<? super Response<RecommendationTabListData>> continuation);
}
