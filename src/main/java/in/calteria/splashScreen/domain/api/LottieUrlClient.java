/*
 * Declares a coroutine GET whose full target address is passed at call time through @Url, with the
 * response body typed as JSONObject.
 */
package in.calteria.splashScreen.domain.api;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LottieUrlClient {
   @GET
   Object getSplashJson(@Url @NotNull String url, @NotNull Continuation<? super Response<JSONObject>> continuation);
}
