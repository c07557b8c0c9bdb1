/*
 * Retrofit contract that POSTs a LocationFromIpRequest as the JSON body to the gateway path and
 * returns a Single of LocationFormIpResponse.
 */
package in.calteria.dormant_user.api;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LocationFromIpApi {

    @POST("/api/gateway/proxy/espresso/v1/util/get-location-from-client-ip/")
    @NotNull
    Single<LocationFormIpResponse> getLocationFromIp(@Body @NotNull LocationFromIpRequest locationFromIpRequest);
}
