/*
 * Retrofit declaration of three HTTP calls, each returning an RxJava Single that emits one parsed
 * response or an error. The request is only sent when the Single is subscribed. Every method takes
 * its full URL at call time through @Url, so no path is fixed here, and each adds a client query
 * parameter.
 */
package in.calteria.googleApi.http;

import in.calteria.googleApi.http.request.PlaceDetailsRequest;
import in.calteria.googleApi.http.response.GooglePlaceAutoCompleteResponse;
import in.calteria.googleApi.http.response.GooglePlaceDetailResponse;
import in.calteria.googleApi.http.response.GoogleReverseGeocodeResponse;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface GoogleApi {

    /**
     * Sends lat, lng, query, timing_required and client as query parameters, converting the
     * doubles and the boolean to their string form.
     */
    @GET
    @NotNull
    public Single<GooglePlaceAutoCompleteResponse> getGooglePlaceAutocomplete(@Url @NotNull String endUrl,
                                                                           @Query("lat") double lat,
                                                                           @Query("lng") double lng,
                                                                           @Query("query") @NotNull String query,
                                                                           @Query("timing_required") boolean timingRequired,
                                                                           @Query("client") @NotNull String client);

    /**
     * GET with coordinates and client only; no search text is sent.
     */
    @GET
    @NotNull
    public Single<GoogleReverseGeocodeResponse> getGoogleReverseGeocode(@Url @NotNull String endUrl,
                                                                     @Query("lat") double lat,
                                                                     @Query("lng") double lng,
                                                                     @Query("client") @NotNull String client);

    /**
     * POST that serialises the PlaceDetailsRequest as the body through the Retrofit converter,
     * while client still goes in the query string.
     */
    @POST
    @NotNull
    public Single<GooglePlaceDetailResponse> getGooglePlaceDetails(@Url @NotNull String endUrl,
                                                                @Body @NotNull PlaceDetailsRequest body,
                                                                @Query("client") @NotNull String client);

}
