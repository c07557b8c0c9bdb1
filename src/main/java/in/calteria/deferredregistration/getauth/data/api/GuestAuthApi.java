/*
 * Declares the Retrofit POST endpoint for guest authentication as a Kotlin suspend function, so
 * the Continuation parameter receives the outcome.
 */
package in.calteria.deferredregistration.getauth.data.api;

import in.calteria.deferredregistration.getauth.data.model.GuestAuthResponse;
import in.calteria.deferredregistration.getauth.domain.GuestAuthRequest;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import kotlin.coroutines.Continuation;

public interface GuestAuthApi {
    @POST
    Object getGuestAuth(@Url @NotNull String url, @Body @NotNull GuestAuthRequest request, @NotNull Continuation<? super Response<GuestAuthResponse>> continuation);
}
