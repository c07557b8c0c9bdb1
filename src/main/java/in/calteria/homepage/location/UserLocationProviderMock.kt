package `in`.calteria.homepage.location

import android.os.Handler
import com.google.android.gms.maps.model.LatLng

/**
 * Callers waiting on userLocationProviderResult get neither callback and wait indefinitely.
 */
class UserLocationProviderMock : ProvideUserLocation {
    // Does nothing; no result is ever delivered.
    override fun fetchAddress(
        latLong: LatLng,
        handler: Handler,
        userLocationProviderResult: UserLocationProviderResult
    ) {
    }
}
