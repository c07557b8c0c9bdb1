/*
 * Retrofit endpoint that posts a string body to a URL chosen per call and returns the ETA response
 * as a Kotlin suspend function.
 */
package in.calteria.checkout.wrapper;

import in.core.checkout.model.EtaApiResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface EtaApi {

  @POST
  Object fetchEta(
      @Url @NotNull String url,
      @Body String body,
      @NotNull Continuation<? super Response<EtaApiResponse>> continuation
  );
}
