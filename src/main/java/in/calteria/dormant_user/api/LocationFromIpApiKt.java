/*
 * Holds the same gateway path as the LocationFromIpApi @POST annotation and keeps it private to
 * this class.
 */
package in.calteria.dormant_user.api;

import org.jetbrains.annotations.NotNull;

public final class LocationFromIpApiKt {
    @NotNull
    private static final String END_POINT = "/api/gateway/proxy/espresso/v1/util/get-location-from-client-ip/";
}
