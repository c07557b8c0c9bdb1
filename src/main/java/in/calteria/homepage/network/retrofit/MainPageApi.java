/*
 * Retrofit contract for three calls: posting a prebuilt deeplink request body, fetching locale
 * configuration for a latitude and longitude, and fetching a cash tab badge. Each method is a
 * Kotlin suspend function seen from Java, taking a Continuation and returning Object, and wraps
 * the body in Response so callers read the HTTP status instead of getting an exception on error
 * codes.
 */
package in.calteria.homepage.network.retrofit;

import okhttp3.RequestBody;

import in.calteria.dunzocashpage.referral.CalteriaCashTabBadgeResponse;
import in.calteria.home.http.DeeplinkResponse;
import in.calteria.pillion.localization.LocaleConfigResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface MainPageApi {

    @Headers({"Content-Type: application/json"})
    @POST("/api/gateway/proxy/espresso/v4/appui/get-deeplink-data/")
    Object getDeepLinkData(@Body @NotNull RequestBody deeplinkRequest,
                                                 @NotNull Continuation<? super Response<DeeplinkResponse>> continuation);

    @Headers({"Content-Type: application/json"})
    @GET("/api/gateway/proxy/espresso/v2/appui/locale_config")
    Object getStringConfiguration(@Query("lat") String lat,
                                  @Query("lng") String lng,
                                  @NotNull  Continuation<? super Response<LocaleConfigResponse>> continuation);


    @Headers({"Content-Type: application/json"})
    @GET("/api/gateway/proxy/espresso/v2/calteria_cash/home_screen_badge/")
    Object getCalteriaCashBadge(@Query("last_clicked") Long last_clicked,
                             @NotNull Continuation<? super Response<CalteriaCashTabBadgeResponse>> continuation);


}
