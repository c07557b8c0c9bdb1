package in.calteria.dormant_user.api;

import org.jetbrains.annotations.NotNull;

import pf.u_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LocationFromIpApi {

    /**
     * The path is kept as a literal; END_POINT in LocationFromIpApiKt holds the same text.
     */
    @POST("/api/gateway/proxy/espresso/v1/util/get-location-from-client-ip/")
    @NotNull
    u_2<LocationFormIpResponse> getLocationFromIp(@Body @NotNull LocationFromIpRequest locationFromIpRequest);
}
