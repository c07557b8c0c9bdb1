/*
 * Retrofit interface for the custom page endpoint. As seen from Java, each Kotlin suspend function
 * takes a trailing Continuation and returns Object, which is either the result or the coroutine
 * suspension marker. Response wraps the body with its HTTP status, so a non-2xx reply comes back
 * as a value rather than being thrown.
 */
package in.calteria.customPage.api;

import in.calteria.customPage.data.CustomPageRequest;
import in.calteria.customPage.data.CustomPageResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface CustomPageApi {
    /**
     * Companion object created the way Kotlin emits it; it holds only private path strings.
     */
    @NotNull CustomPageApi.Companion Companion = CustomPageApi.Companion.$$INSTANCE;

    @POST("/api/gateway/proxy/page/v1/appui/custom_page/version/pagination_v1/")
    Object getCustomPage(
        @Body @NotNull CustomPageRequest customPageRequest,
        @NotNull Continuation<? super Response<CustomPageResponse>> continuation);

    /**
     * Takes the same request type as getCustomPage; only the path, ending in /next, differs.
     */
    @POST("/api/gateway/proxy/page/v1/appui/custom_page/version/pagination_v1/next")
    Object getCustomPageNext(
        @Body @NotNull CustomPageRequest customPageRequest,
        @NotNull Continuation<? super Response<CustomPageResponse>> continuation);

    public final class Companion {
        /**
         * Copies of the two annotation paths, kept private, so changing one here does not change
         * the request URL.
         */
        @NotNull private final static String CUSTOM_PAGE_API = "/api/gateway/proxy/page/v1/appui/custom_page/version/pagination_v1/";
        @NotNull private final static String CUSTOM_PAGE_NEXT_API = "/api/gateway/proxy/page/v1/appui/custom_page/version/pagination_v1/next";

        static final CustomPageApi.Companion $$INSTANCE = new CustomPageApi.Companion();

        private Companion() {
        }
    }
}
