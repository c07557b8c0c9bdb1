/*
 * Declares the splash configuration request: a GET on a relative path with integer area_id and
 * city_id query parameters. It is answered as a NetworkResponse of SplashScreenConfigResponse,
 * with Unit as the second type argument.
 */
package in.calteria.splashScreen.domain.api;

import in.calteria.splashScreen.data.SplashScreenConfigResponse;
import in.calteria.util.domain.NetworkResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SplashScreenApiClient {
   @GET("api/gateway/proxy/home/v1/screen/splash")
   Object getSplashConfig(@Query("area_id") int areaId, @Query("city_id") int cityId, @NotNull Continuation<? super NetworkResponse<SplashScreenConfigResponse, Unit>> continuation);
}
