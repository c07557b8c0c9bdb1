package `in`.calteria.pillion.architecture

import android.graphics.Bitmap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import `in`.calteria.pillion.base.NeoLocation
import `in`.calteria.pillion.bookmyride.http.GetGhostPartnersResponse
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

interface MapWrapper {

    fun centerLocation(): NeoLocation

    fun setMyLocationEnabled(status: Boolean)

    fun setMyLocationButtonEnabled(status: Boolean)

    fun setAllGesturesEnabled(status: Boolean)

    var isCustomLocationMarkerShown: Boolean

    val onIdle: Observable<NeoLocation>

    fun zoomToFitLocations(fromLocation: NeoLocation, whereTo: NeoLocation)

    fun zoomToLocation(fromLocation: NeoLocation)

    fun addMarker(location: NeoLocation, icon: Int)

    /**
     * Unlike addMarker, returns the created Marker so the caller can keep a handle to it.
     */
    fun addMarkerWithBearings(location: NeoLocation, bearing: Float, eta: Int): Marker?

    fun addMarkerWithETA(location: NeoLocation, icon: Bitmap)

    fun zoomToFitAllLocation(locations: MutableList<LatLng>, fromLocation: NeoLocation?, whereTo: NeoLocation?)

    /**
     * Argument order here is where-to then from, the reverse of zoomToFitLocations and
     * zoomToFitAllLocation.
     */
    fun polyline(polyline: String, whereTo: NeoLocation, fromLocation: NeoLocation)

    fun animatePartner(locations: List<GetGhostPartnersResponse.RunnerData>, position: NeoLocation, center: NeoLocation?): Disposable

    fun setupFromText(fromText: String, eta: String)

    fun setDropText(text: String)

    var fromLocation: NeoLocation?

    var whereToLocation: NeoLocation?

    fun setMarker(neoLocation: NeoLocation, marker: Int, title: String)

    /**
     * Pair with removeRipple to stop what this starts.
     */
    fun showRipples(latLng: NeoLocation?)

    fun removeRipple()

    var mapPadding: MapPadding

    /**
     * Clears one marker by id; clearMap removes everything instead.
     */
    fun clearMarker(markerId: String)

    fun clearGhostRunners()

    fun showDottedPolyline(start: LatLng, end: LatLng, length: Double)

    fun clearMap()
}
