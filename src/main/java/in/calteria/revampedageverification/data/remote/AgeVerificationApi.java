/*
 * Declares the Retrofit call for the age-verification initiate endpoint. The request data is sent
 * as the POST body. The Continuation parameter and Object return type are how a Kotlin suspend
 * function appears from Java. Callers receive a Response that carries the HTTP status and the
 * parsed body.
 */
package in.calteria.revampedageverification.data.remote;

import kotlin.coroutines.Continuation;

import in.calteria.revampedageverification.data.remotemodels.AgeVerificationInitResponse;
import in.calteria.revampedageverification.model.AgeVerificationInitialPageRequestData;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AgeVerificationApi {

  @POST(AgeVerificationApiKt.AGE_VERIFICATION_PAGE_API)
  public Object getAgeVerificationPage(@Body @NotNull AgeVerificationInitialPageRequestData ageVerificationInitialPageRequestData,
                                            @NotNull Continuation<? super Response<AgeVerificationInitResponse>> continuation);

}
