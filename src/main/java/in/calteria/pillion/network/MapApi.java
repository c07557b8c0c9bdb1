/*
 * Retrofit declaration of a GET to a directions endpoint that takes key, origin and destination as
 * query parameters.
 */
package in.calteria.pillion.network;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MapApi {

    /**
     * The leading slash makes the path absolute, so it replaces any path in the Retrofit base URL.
     */
    @GET("/maps/api/directions/json")
    @NotNull Single<PolylineResponse> polyline(
            @Query("key") @NotNull String mapsKey,
            @Query("origin") @NotNull String origin,
            @Query("destination") @NotNull String destination
    );
}
