/*
 * Retrofit endpoint that fetches the aux config from a complete URL given per call. @Url overrides
 * the base URL. The method is a Kotlin suspend function, so Java callers must pass a Continuation.
 */
package in.calteria.auxServerConfiguration.data.api;

import in.calteria.auxServerConfiguration.data.model.AuxConfigResponse;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

import kotlin.coroutines.Continuation;

public interface AuxConfigApi {

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json",
    })
    @GET
    Object getAuxConfig(@Url String url, Continuation<? super Response<AuxConfigResponse>> $completion);

}
