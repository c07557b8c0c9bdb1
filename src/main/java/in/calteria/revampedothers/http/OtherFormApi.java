/*
 * Retrofit interface with one POST call that sends an OthersFormRequest as the request body and
 * returns an OthersFormResponse through a Single.
 */
package in.calteria.revampedothers.http;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OtherFormApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root and ignore any path in
     * the base URL. Companion repeats the same value, so the two copies must be kept equal by
     * hand.
     */
    String OTHERS_FORM_FETCH_URL = "/api/gateway/proxy/espresso/v4/appui/get-page-layout/";

    @NotNull
    @POST(OTHERS_FORM_FETCH_URL)
    Single<OthersFormResponse> fetchOthersPageForm(@Body @NotNull OthersFormRequest formRequest);

    public final class Companion {

        public final static String OTHERS_FORM_FETCH_URL = "/api/gateway/proxy/espresso/v4/appui/get-page-layout/";
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }

    Companion COMPANION = Companion.$$INSTANCE;
}
