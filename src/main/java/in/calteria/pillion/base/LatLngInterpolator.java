/*
 * Contract for computing a LatLng between two positions from a float fraction.
 */
package in.calteria.pillion.base;

import com.google.android.gms.maps.model.LatLng;

import org.jetbrains.annotations.NotNull;

public interface LatLngInterpolator {
    @NotNull
    LatLng interpolate(float fraction, @NotNull LatLng earlier, @NotNull LatLng later);
}
