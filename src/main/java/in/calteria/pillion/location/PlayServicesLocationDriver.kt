/*
 * Supplies device positions for the LocationDriver contract by requesting updates from
 * LocationProvider with a fixed LocationRequest and reducing each reported fix to a NeoLocation
 * holding only its latitude and longitude.
 */
package `in`.calteria.pillion.location

import android.content.Context
import com.google.android.gms.location.LocationRequest
import `in`.calteria.pillion.base.NeoLocation
import io.reactivex.Observable
import app.location.LocationProvider

class PlayServicesLocationDriver(context: Context) : LocationDriver {
    private val locationProvider = LocationProvider(context)

    override fun currentLocationUpdates(): Observable<NeoLocation> {
        val locationRequest = LocationRequest.create()
            .setPriority(100)
            .setInterval(1000)

        return locationProvider.getUpdates(locationRequest).map {
            NeoLocation(it.latitude, it.longitude)
        }
    }
}
