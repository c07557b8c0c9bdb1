/*
 * Turns a single location request into a stream that yields either raw GPS coordinates on the left
 * or a matched address on the right. getCoordinatesOrAddress wraps the listener callbacks in an
 * Observable, and locations() shares that stream, splits it by side and races both halves against
 * a location-off check. Only the first source to emit is kept from then on. Work is subscribed on
 * the io scheduler and delivered on the ui scheduler, and each coordinate outcome is also reported
 * to Analytics.
 */
package `in`.calteria.home.drivers

import android.location.Location
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.calteria.location.AddressLocationListener
import com.calteria.location.LocationsWrapper
import com.calteria.pojo.Addresses
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils
import `in`.calteria.pillion.architecture.SchedulersProvider
import io.reactivex.Observable
import timber.log.Timber

class LegacyLocationDetectionDriver(private val schedulersProvider: SchedulersProvider) : LocationDetectionDriver {

    private val locationsWrapper = LocationsWrapper.getInstance()

    /**
     * The emitter is never completed, so each listener callback can push another value for as long
     * as the stream is subscribed.
     */
    private fun getCoordinatesOrAddress(): Observable<Either<GpsCoordinates, Addresses>> {
        Timber.d("******** LegacyLocationDetectionDriver - getCoordinatesOrAddress - ********")
        return Observable.create<Either<GpsCoordinates, Addresses>> { emitter ->
            locationsWrapper.requestLocationQuietly(
                    this::class.java.simpleName,
                    true,
                    object : AddressLocationListener {

                        // Set once a saved address matched the location; later address callbacks are then ignored
                        var foundSavedLocation = false

                        override fun onAddressReceived(addresses: Addresses?) {
                            Timber.d("******** LegacyLocationDetectionDriver - onAddressReceived - ********")
                            // Addresses are dropped when a saved address has already matched, or
                            // when they are null or have a blank title or address line.
                            if (foundSavedLocation.not() && addresses != null && !addresses.titleToDisplayOrAddressLine.isNullOrBlank()) {
                                emitter.onNext(addresses.right())
                            }
                        }

                        override fun onLocationReceived(location: Location?) {
                            Timber.d("******** LegacyLocationDetectionDriver - onLocationReceived - ********")
                            if (location != null) {
                                // A nearby saved address is preferred over raw coordinates, and
                                // the flag is set so later address callbacks are ignored.
                                val addresses = CalteriaUtils.findNearestAddress(location)
                                if (addresses != null) {
                                    emitter.onNext(addresses.right())
                                    foundSavedLocation = true
                                } else {
                                    // With no saved match, real coordinates are emitted with a
                                    // null third field and the current location-enabled flag.
                                    emitter.onNext(GpsCoordinates(location.latitude, location.longitude, null, CalteriaUtils.isLocationEnabled()).left())
                                    Analytics.trackGpsLocationFetch(location.latitude.toString(), location.longitude.toString(), EVENT_GPS_LOCATION_FETCH_STATE_SUCCESS, "home_page_load")
                                }
                            } else {
                                // A null location still emits, as unavailable coordinates, so
                                // subscribers always get a result for the callback.
                                emitter.onNext(getNoCoordinatesAvailable(CalteriaUtils.isLocationEnabled()).left())
                                Analytics.trackGpsLocationFetch(null, null, EVENT_GPS_LOCATION_FETCH_STATE_FAILURE, "home_page_load")
                            }
                        }
                    },
                    WAIT_FOR_SAVED_ADDRESS_DELAY
            )
        }
    }

    // Emits an "unavailable" result only when location is off; otherwise never emits
    private fun gpsOffCoordinates(): Observable<Either<GpsCoordinates, Addresses>> =
            Observable.just(CalteriaUtils.isLocationEnabled())
                    .filter { isOn -> isOn.not() }
                    .map { isOn -> getNoCoordinatesAvailable(isOn).left() as Either<GpsCoordinates, Addresses> }
                    .mergeWith(Observable.never())

    override fun locations(): Observable<Either<GpsCoordinates, Addresses>> {
        // share() makes both filtered streams use one request; without it, each subscription would
        // call requestLocationQuietly again.
        val coordinatesOrAddress = getCoordinatesOrAddress().share()
        val coordinateEithers = coordinatesOrAddress.filter { it.isLeft() }
        // For example, if location is off, gpsOffCoordinates emits at once and wins, so every
        // later callback value is discarded. If a saved address arrives first, only right values
        // pass after that.
        val addressEithers = coordinatesOrAddress.filter { it.isRight() }
        // Whichever source emits first wins
        return Observable.ambArray(coordinateEithers, addressEithers, gpsOffCoordinates())
                .subscribeOn(schedulersProvider.io)
                .observeOn(schedulersProvider.ui)
    }

    internal fun getNoCoordinatesAvailable(isLocationEnabled: Boolean): GpsCoordinates =
            GpsCoordinates.gpsCoordinatesUnavailable(isLocationEnabled)

    companion object {
        private const val EVENT_GPS_LOCATION_FETCH_STATE_SUCCESS = "SUCCESS"
        private const val EVENT_GPS_LOCATION_FETCH_STATE_FAILURE = "FAILURE"
        // Passed as the last argument of requestLocationQuietly.
        private const val WAIT_FOR_SAVED_ADDRESS_DELAY = 5000L
    }

}
