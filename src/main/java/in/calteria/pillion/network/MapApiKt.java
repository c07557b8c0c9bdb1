/*
 * Formats coordinates as "lat,lng": 12.5 and 77.25 give "12.5,77.25".
 */
package in.calteria.pillion.network;

import org.jetbrains.annotations.NotNull;

public final class MapApiKt {
    @NotNull
    public static final String toGoogleDirectionsApiLatLong(double latitude, double longitude) {
        // Starting with String.valueOf keeps every + as string concatenation. Without it, latitude
        // + ',' would be numeric addition.
        return String.valueOf(latitude) + ',' + longitude;
    }
}
