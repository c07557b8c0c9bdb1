/*
 * Runs two Places SDK lookups: autocomplete predictions limited to India and biased toward a box
 * around a given location, and a details fetch for one place ID. Each public call first makes sure
 * Places is initialized with the Maps key, then builds its request and sends it through a new
 * client, passing a success result to the caller's callback. An ApiException whose status is not
 * the network status, on an attempt with a retry count below two, is reported along with the key,
 * status code and stack trace. The Handler's reply then decides whether the same call runs again
 * with the count raised by one, or whether the failure goes to the callback.
 */
package `in`.calteria.placesSDK

import android.content.Context
import android.os.Handler
import android.os.Message
import com.calteria.activities.ChatApplication
import com.calteria.pojo.places.GoogleKeyBody
import com.calteria.utils.BaseUrlProvider
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesStatusCodes
import com.google.maps.android.SphericalUtil
import kotlin.math.sqrt

class PlacesSDKClient {

    companion object {
        /**
         * Half the side of the bias box, in meters, measured from the center to each edge.
         */
        private const val RADIUS_IN_METERS = 35000

        // Status code 7 is a network error; such failures are not reported or retried.
        private const val NETWORK_ERROR_STATUS = 7

        /**
         * Initializes only when Places is not yet initialized, so every public call can run it
         * before createClient without initializing twice.
         */
        private fun initialCheck() {
            if (!Places.isInitialized()) {
                Places.initialize(ChatApplication.getInstance(), BaseUrlProvider.googleMapsKey)
            }
        }

        private fun toRectangularBounds(location: LatLng): RectangularBounds {
            // Distance from the center to a corner of a square whose half-side is the radius:
            // 35000 × √2 ≈ 49497 m.
            val radiusDiagonal = RADIUS_IN_METERS * sqrt(2.0)
            // Headings 225° and 45° point to opposite corners, so the box is about 70 km on each
            // side and centered on the location.
            val southwest = SphericalUtil.computeOffset(location, radiusDiagonal, 225.0)
            val northeast = SphericalUtil.computeOffset(location, radiusDiagonal, 45.0)
            return RectangularBounds.newInstance(southwest, northeast)
        }

        private fun createAutocompletePredictionsRequest(
            queryString: String,
            location: LatLng
        ): FindAutocompletePredictionsRequest {
            // A new token per request, so each query, including a retry, starts its own
            // autocomplete session.
            val token = AutocompleteSessionToken.newInstance()
            val bounds = toRectangularBounds(location)
            return FindAutocompletePredictionsRequest
                .builder()
                .setLocationBias(bounds)
                .setCountry("IN")
                .setSessionToken(token)
                .setQuery(queryString)
                .build()
        }

        /**
         * Callers leave retryCount at its default of 0. Attempts 0 and 1 may report and retry;
         * attempt 2 goes straight to onFailure, so there are at most three requests.
         */
        fun autocompletePredictions(
            queryString: String,
            context: Context,
            nearByLocation: LatLng,
            callback: AutocompletePredictionsCallbacks,
            retryCount: Int = 0
        ) {
            initialCheck()
            val request = createAutocompletePredictionsRequest(queryString,nearByLocation)
            Places.createClient(context).findAutocompletePredictions(request)
                .addOnSuccessListener {
                    callback.onSuccess(it)
                }
                .addOnFailureListener {
                    // Only an ApiException reaches a callback here; any other failure calls
                    // neither onSuccess nor onFailure.
                    if (it is ApiException) {
                        // Report the failing key; a TRUE reply means the request may be retried
                        if (it.statusCode != NETWORK_ERROR_STATUS && retryCount < 2) {
                            GoogleKeyReporter.report(
                                context, BaseUrlProvider.googleMapsKey, it.statusCode,
                                GoogleKeyBody(
                                    it.stackTrace.joinToString { it.toString() }, emptyList<Any>(),
                                    PlacesStatusCodes.getStatusCodeString(it.statusCode)
                                ),
                                object : Handler() {
                                    override fun handleMessage(msg: Message) {
                                        // Compares against Boolean true, so a null or any other
                                        // reply object is treated as a refusal and passed to
                                        // onFailure.
                                        if (msg.obj == true) {
                                            // Repeats the call with the same arguments, which
                                            // builds a new request and a new client.
                                            autocompletePredictions(queryString, context,nearByLocation, callback, retryCount + 1)
                                        } else {
                                            callback.onFailure(it)
                                        }
                                    }
                                }
                            )
                        } else
                            callback.onFailure(it)
                    }
                }
        }

        fun findPlaceByID(
            context: Context,
            placeId: String,
            callback: FetchPlaceByIdCallbacks,
            retryCount: Int = 0
        ) {
            initialCheck()
            val request = getGooglePlacesClientRequest(placeId)
            Places.createClient(context).fetchPlace(request)
                .addOnSuccessListener {
                    callback.onSuccess(it)
                }.addOnFailureListener { exception ->
                    if (exception is ApiException) {
                        // Report the failing key; a TRUE reply means the request may be retried
                        if (exception.statusCode != NETWORK_ERROR_STATUS && retryCount < 2) {
                            GoogleKeyReporter.report(
                                context, BaseUrlProvider.googleMapsKey, exception.statusCode,
                                GoogleKeyBody(
                                    exception.stackTrace.joinToString { it.toString() }, emptyList<Any>(),
                                    PlacesStatusCodes.getStatusCodeString(exception.statusCode)
                                ),
                                object : Handler() {
                                    override fun handleMessage(msg: Message) {
                                        if (msg.obj == true) {
                                            findPlaceByID(context, placeId, callback, retryCount + 1)
                                        } else {
                                            callback.onFailure(exception)
                                        }
                                    }
                                }
                            )
                        } else
                            callback.onFailure(exception)
                    }
                }
        }

        /**
         * The fetch asks for the place's ID, name, address, address components and coordinates.
         */
        private fun getGooglePlacesClientRequest(placeId: String) =
            arrayOf(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.ADDRESS,
                Place.Field.ADDRESS_COMPONENTS,
                Place.Field.ID,
                Place.Field.LAT_LNG,
                Place.Field.NAME,
            ).let {
                FetchPlaceRequest.builder(placeId, it.toList()).build()
            }
    }

}
