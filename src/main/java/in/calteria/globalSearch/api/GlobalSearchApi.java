/*
 * Declares the Retrofit endpoints for search results, search suggestions, the two search landing
 * pages and reduced store details. Every call is a POST whose request object is sent as the JSON
 * body. Each method takes a Kotlin Continuation and returns Object, which is how a Kotlin suspend
 * function looks from Java, so Retrofit runs these as suspending calls. Each call completes with a
 * retrofit Response wrapping the typed body.
 */
package in.calteria.globalSearch.api;

import kotlin.coroutines.Continuation;

import in.calteria.globalSearch.data.CalteriaDailySearchRequest;
import in.calteria.globalSearch.data.ExtraItemRequest;
import in.calteria.globalSearch.data.ExtraItemResponse;
import in.calteria.globalSearch.data.GlobalSearchRequest;
import in.calteria.globalSearch.data.GlobalSearchResponse;
import in.calteria.globalSearch.data.LandingPageResponse;
import in.calteria.globalSearch.data.SearchLandingPageRequest;
import in.calteria.globalSearch.data.SearchSuggestionsRequest;
import in.calteria.globalSearch.data.SearchSuggestionsResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface GlobalSearchApi {
    /**
     * The last URL segment is supplied on each call, so one method serves several search
     * endpoints; for example, search_path "global" posts to
     * /api/gateway/proxy/messenger/v8/search/global.
     */
    @POST("/api/gateway/proxy/messenger/v8/search/{search_path}")
    Object getSearchResults(
            @Body @NotNull GlobalSearchRequest request,
            @Path(value = "search_path") @NotNull String search_path,
            @NotNull Continuation<? super Response<GlobalSearchResponse>> continuation
    );

    /**
     * This overload has the same URL, path rule and response type as the one above and differs
     * only in the body type, so the caller picks the endpoint with search_path and the body shape
     * with the argument type.
     */
    @POST("/api/gateway/proxy/messenger/v8/search/{search_path}")
    Object getSearchResults(
            @Body @NotNull CalteriaDailySearchRequest request,
            @Path(value = "search_path") @NotNull String search_path,
            @NotNull Continuation<? super Response<GlobalSearchResponse>> continuation
    );

    /**
     * Suggestions use a fixed path, so unlike the search calls they take no path segment.
     */
    @POST("/api/gateway/proxy/messenger/v8/search/global_suggest")
    Object getSearchSuggestions(
            @Body @NotNull SearchSuggestionsRequest request,
            @NotNull Continuation<? super Response<SearchSuggestionsResponse>> continuation
    );

    /**
     * This landing page and the next one share request and response types and differ only in URL.
     */
    @POST("/api/gateway/proxy/page/v1/appui/global_search_landing_page/version/v1/")
    Object getGlobalSearchLandingPage(
            @Body @NotNull SearchLandingPageRequest request,
            @NotNull Continuation<? super Response<LandingPageResponse>> continuation
    );

    @POST("/api/gateway/proxy/page/v1/appui/dd_search_landing_page/version/v1/")
    Object getCalteriaDailySearchLandingPage(
            @Body @NotNull SearchLandingPageRequest request,
            @NotNull Continuation<? super Response<LandingPageResponse>> continuation
    );

    /**
     * Returns the reduced store detail payload, with its own request and response types.
     */
    @POST("/api/gateway/proxy/messenger/v8/store_detail/reduced")
    Object getExtraItemDetails(
            @Body @NotNull ExtraItemRequest request,
            @NotNull Continuation<? super Response<ExtraItemResponse>> continuation
    );
}
