/*
 * Declares the Retrofit endpoints the home screen calls. Each returns an RxJava Single that emits
 * one parsed response or an error.
 */
package in.calteria.home.http;

import io.reactivex.Single;

import okhttp3.RequestBody;

import in.calteria.dunzocashpage.referral.CalteriaCashTabBadgeResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HomeScreenApi {

    @POST
    Single<HomeScreenResponse> getHome(@Url String url, @Body HomeScreenRequest homeScreenRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/v4/appui/get-deeplink-data/")
    Single<DeeplinkResponse> getDeeplinkData(@Body RequestBody body);

    @GET("/api/v2/calteria_cash/home_screen_badge/")
    @Headers("Content-Type: application/json")
    Single<CalteriaCashTabBadgeResponse> getCalteriaCashBadge(@Query("last_clicked") Long last_clicked);

    @POST
    Single<SquareCarouselResponse> getSquareCarouselWidgetItems(@Url String url, @Body SquareCarouselRequest requestBody);
}
