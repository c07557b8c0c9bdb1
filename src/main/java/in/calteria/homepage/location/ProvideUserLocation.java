/*
 * Declares an address lookup for a LatLng that takes a Handler and reports its outcome through a
 * UserLocationProviderResult callback.
 */
package in.calteria.homepage.location;

import android.os.Handler;

import com.google.android.gms.maps.model.LatLng;

import org.jetbrains.annotations.NotNull;

public interface ProvideUserLocation {

  void fetchAddress(@NotNull LatLng latLng, @NotNull Handler handler,
                    @NotNull UserLocationProviderResult userLocationProviderResult);
}
