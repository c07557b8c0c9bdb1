/*
 * Checks a pickup and drop pair against the serviceability API off the main thread, and reports
 * progress, failure or success through Callbacks on the main thread. Progress is shown before each
 * request and dismissed on either outcome. After a successful call, the pair can still fail when
 * checkForCloseByLocation is set and their Haversine distance is under MINIMUM_DISTANCE_IN_METERS.
 */
package `in`.calteria.location

import android.annotation.SuppressLint
import com.calteria.pojo.Location
import com.calteria.pojo.ServiceabilityRequest
import com.google.android.gms.maps.model.LatLng
import `in`.calteria.errors.OthersErrorHandlerUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

@SuppressLint("CheckResult")

class ServiceabilityCheck(
    private val pickup: Location,
    private val drop: Location,
    private val serviceabilityApi: ServiceabilityApi,
    private val callbacks: Callbacks,
    private val checkForCloseByLocation: Boolean
) {
    /**
     * Holds the in-flight subscription; it is null when no request is pending or after disposal.
     */
    private var disposable: Disposable? = null

    interface Callbacks {
        fun onServicibilityCheckShowProgress()
        fun onServicibilityCheckNetworkFailed(e: Throwable?)
        fun onServicibilityCheckNetworkSuccuess()
        fun onServicibilityCheckDismissProgress()
    }

    // Haversine distance between the two points, in whole meters
    private fun calculationByDistance(snd: LatLng?, fst: LatLng?): Int {
        // With a missing point the distance equals MINIMUM_DISTANCE_IN_METERS, which is not below
        // the threshold, so the close-location check passes.
        if (snd == null || fst == null) return MINIMUM_DISTANCE_IN_METERS

        // Earth radius in kilometers, so the result below is in km before it is scaled to meters.
        val Radius = 6371
        val fromLat = fst.latitude
        val fromLng = fst.longitude
        val toLat = snd.latitude
        val toLng = snd.longitude
        val dLat = Math.toRadians((toLat - fromLat))
        val dLng = Math.toRadians((toLng - fromLng))
        val sindLat = sin(dLat / 2)
        val sindLng = sin(dLng / 2)
        val a = sindLat.pow(2.0) + (sindLng.pow(2.0)
                * cos(Math.toRadians(fromLat)) * cos(Math.toRadians(toLat)))
        val c = 2 * asin(sqrt(a))
        val valueResult: Double = Radius * c
        val km = valueResult / 1
        // The pattern has no decimals, so format rounds km*1000 to a whole number; for example,
        // 0.0423 km becomes "42" and then 42.
        val newFormat = DecimalFormat("####")
        return Integer.valueOf(newFormat.format(km * 1000))
    }

    private fun checkForCloseLocation() {
        val distance = calculationByDistance(pickup.getLatLngObject(), drop.getLatLngObject())
        // For example, 0 m fails as exactly close, 50 m fails as close, and 100 m or more
        // succeeds.
        if (checkForCloseByLocation && distance < MINIMUM_DISTANCE_IN_METERS) {
            if (distance < NOT_ACCEPTABLE_DISTANCE_IN_METERS)
                callbacks.onServicibilityCheckNetworkFailed(OthersErrorHandlerUtil.getExactlyCloseLocationThrowable())
            else callbacks.onServicibilityCheckNetworkFailed(OthersErrorHandlerUtil.getCloseLocationThrowable())
        } else {
            callbacks.onServicibilityCheckNetworkSuccuess()
        }
    }


    /**
     * Both outcomes dismiss progress before the result is reported.
     */
    private fun reduceToNetworkFailure(e: Throwable) {
        callbacks.onServicibilityCheckDismissProgress()
        callbacks.onServicibilityCheckNetworkFailed(e)
    }

    private fun reduceToNetworkSuccess() {
        callbacks.onServicibilityCheckDismissProgress()
        checkForCloseLocation()
    }

    fun checkForLocationServiceability() {

        val request = ServiceabilityRequest(
            pickup,
            drop
        )
        // Cancel any earlier request so that only the newest result reaches the callbacks.
        disposeSubcription()
        callbacks.onServicibilityCheckShowProgress()
        this.disposable = serviceabilityApi.serviceability(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ reduceToNetworkSuccess() }, {
                reduceToNetworkFailure(it)
            })
    }

    fun disposeSubcription() {
        disposable?.let {
            it.dispose()
            disposable = null
        }
    }

    companion object {
        const val MINIMUM_DISTANCE_IN_METERS = 100
        const val NOT_ACCEPTABLE_DISTANCE_IN_METERS = 1
    }
}
