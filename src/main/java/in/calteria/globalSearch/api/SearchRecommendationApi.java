/*
 * Declares one Retrofit endpoint that fetches a recommendation widget for a page and source type
 * as a suspending POST. The result is a NetworkResponse carrying either a RevampedRecommendation
 * or an ErrorResponse, rather than a plain retrofit Response.
 */
package in.calteria.globalSearch.api;

import kotlin.coroutines.Continuation;

import in.core.checkout.model.RevampedRecommendation;
import in.calteria.globalSearch.data.SearchRecommendationRequest;
import in.calteria.util.domain.ErrorResponse;
import in.calteria.util.domain.NetworkResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SearchRecommendationApi {
    /**
     * Both path segments are filled per call, page_name first and then source_type. A
     * NetworkResponse return type needs a Retrofit call adapter that can build it, registered on
     * the Retrofit instance behind this interface.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("/api/gateway/proxy/widget/v1/recommendation-widget/{page_name}/{source_type}")
    Object getSearchRecommendationWidget(
            @Path(value = "page_name") @NotNull String page_name,
            @Path(value = "source_type") @NotNull String source_type,
            @Body @NotNull SearchRecommendationRequest request,
            @NotNull Continuation<? super NetworkResponse<RevampedRecommendation, ErrorResponse>> continuation
    );
}
