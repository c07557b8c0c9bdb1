/*
 * Retrofit contract for home page calls, each returning an RxJava Single that emits one body or an
 * error. getHome posts a HomeScreenRequest and getLazyData fetches one HomeScreenWidget, both to a
 * path the caller chooses, while getQuickCategoryData posts to the fixed QUICK_CAT_DATA_API path.
 */
package in.calteria.homepage.network.retrofit;

import in.calteria.home.http.HomeScreenWidget;
import in.calteria.homepage.fabcategory.model.FABQuickCategoryResponse;
import in.calteria.homepage.network.api.HomeScreenRequest;
import in.calteria.homepage.network.api.HomeScreenResponse;
import in.calteria.homepage.network.api.QuickCategoryRequest;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface HomepageApi {
    @NotNull
    String QUICK_CAT_DATA_API = "/api/gateway/proxy/page/v1/fab/category-data";

    @POST
    @NotNull
    Single<HomeScreenResponse> getHome(@Url @NotNull String apiPath, @Body @NotNull HomeScreenRequest request);

    @GET
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @NotNull
    Single<HomeScreenWidget> getLazyData(@Url @NotNull String apiPath);

    /**
     * The path starts with a slash, so Retrofit resolves it from the host root of the base URL
     * rather than appending it to the base path.
     */
    @NotNull
    @POST(QUICK_CAT_DATA_API)
    Single<FABQuickCategoryResponse> getQuickCategoryData(@Body @NotNull QuickCategoryRequest request);

    final class Companion {
        @NotNull
        private static final String ACCEPT_JSON = "Accept: application/json";
        @NotNull
        private static final String CONTENT_TYPE_JSON = "Content-Type: application/json";
        /**
         * Holds the same literal as the interface constant used by the annotation; the two must be
         * edited together.
         */
        @NotNull
        public static final String QUICK_CAT_DATA_API =
                "/api/gateway/proxy/page/v1/fab/category-data";

        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }

    /**
     * Interface fields are implicitly static and final, so this exposes the single Companion
     * instance to callers.
     */
    @NotNull Companion Companion = HomepageApi.Companion.INSTANCE;
}
