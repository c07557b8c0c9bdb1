/*
 * Retrofit service for the mall listing endpoint. The method takes a Continuation so Kotlin
 * coroutines can call it as a suspending function. A request body, a path subtag and page and size
 * query values go into one POST call, and the raw Response wraps a CalteriaMallResponse. A
 * companion holds the URL template as a constant and a singleton instance.
 */
package in.calteria.dunzomall.api;

import in.calteria.dunzomall.data.CalteriaMallListingRequest;
import in.calteria.dunzomall.data.CalteriaMallResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CalteriaMallApi {

    @NotNull
    CalteriaMallApi.Companion COMPANION = CalteriaMallApi.Companion.INSTANCE;

    /**
     * The {subtag} placeholder is filled from the subtag argument, and page and size are added as
     * query parameters. For example, page=2 and size=20 give ?page=2&size=20.
     */
    @POST("/api/gateway/proxy/page/v1/appui/slp/version/slp_v1/{subtag}")
    public Object getCalteriaMallListing(@Body @NotNull CalteriaMallListingRequest calteriaMallListingRequest,
                                      @Path("subtag") @NotNull String subtag,
                                      @Query("page") int page,
                                      @Query("size") int size,
                                      @NotNull Continuation<? super Response<CalteriaMallResponse>> continuation);

    public static final class Companion {
        @NotNull
        private static final String CATEGORY_CALTERIA_MALL_API_URL = "/api/gateway/proxy/page/v1/appui/slp/version/slp_v1/{subtag}";
        static final CalteriaMallApi.Companion INSTANCE = new CalteriaMallApi.Companion();

        private Companion() {
        }
    }
}
