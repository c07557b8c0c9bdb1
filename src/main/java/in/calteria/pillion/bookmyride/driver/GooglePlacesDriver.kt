/*
 * Answers the app's place queries (place-id lookup, coordinate-to-address and keyword
 * autocomplete) through GoogleAPIWrapper. Each public method builds a Single whose emitter is
 * handed to a private helper. The helper issues a callback request, converts the response in
 * onSuccess or onFailure into AddressSuggestion or NeoAddress values, and signals the emitter.
 * findNearby and reverseGeoCode share findNearbyLocation, which reaches the reverse-geocode
 * endpoint through getNearbyPlaces, and reverseGeoCode then narrows that list to one address.
 * Several callbacks check isDisposed before signalling, so a cancelled subscriber gets nothing
 * from them.
 */
package `in`.calteria.pillion.bookmyride.driver

import android.content.Context
import android.location.Address
import com.calteria.utils.Analytics
import com.google.android.gms.maps.model.LatLng
import `in`.calteria.googleApi.AutocompleteResult
import `in`.calteria.googleApi.GoogleAPIWrapper
import `in`.calteria.googleApi.PlaceDetailsResult
import `in`.calteria.googleApi.ReverseGeocodeResult
import `in`.calteria.googleApi.http.request.PlaceDetailsRequest
import `in`.calteria.googleApi.http.response.GooglePlaceAutoCompleteResponse
import `in`.calteria.googleApi.http.response.GooglePlaceDetailResponse
import `in`.calteria.googleApi.http.response.GoogleReverseGeocodeResponse
import `in`.calteria.googleApi.http.response.Location
import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.pillion.base.AddressSuggestion
import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.pillion.base.NeoLocation
import java.util.Locale
import logging.CrashlyticsLogger
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * Place lookups through GoogleAPIWrapper. Each public call wraps a callback-based request in Single
 * and passes schedulersProvider.io, then schedulersProvider.ui.
 */
class GooglePlacesDriver(context: Context, private val schedulersProvider: SchedulersProvider) : PlacesDriver {
    /**
     * One wrapper instance, built from the constructor's context, serves every request this driver
     * makes.
     */
    private val googleApiWrapper = GoogleAPIWrapper(context)

    /**
     * Emits a NeoAddress for the place id, or an error when the place details lack coordinates or
     * address text.
     */
    override fun fetchAddress(placeId: String): Single<NeoAddress> {
        return Single
                .create<NeoAddress> { fetchPlaceByID(placeId, it) }
                .subscribeOn(schedulersProvider.io)
                .observeOn(schedulersProvider.ui)
    }

    override fun findNearby(location: NeoLocation): Single<List<AddressSuggestion>> {
        return findNearbyLocation(location)
                .subscribeOn(schedulersProvider.io)
                .observeOn(schedulersProvider.ui)
    }

    override fun reverseGeoCode(location: NeoLocation): Single<NeoAddress> {
        return findNearbyLocation(location)
                .map {
                    // Takes the first suggestion. When the list is empty it substitutes a
                    // placeholder named "Unknown" at the queried coordinates, so the Single still
                    // succeeds instead of erroring.
                    if (it.isEmpty()) {
                        AddressSuggestion(primaryText = "Unknown", secondaryText = "",
                                location = location)

                    } else {
                        it.first()
                    }
                }
                .map { it.toNeoAddress() }
                .subscribeOn(schedulersProvider.io)
                .observeOn(schedulersProvider.ui)
    }

    /**
     * The bias NeoLocation is turned into a LatLng whose latitude and longitude go to the
     * autocomplete request to bias results around that point.
     */
    override fun search(keyword: String, bias: NeoLocation, force: Boolean): Single<List<AddressSuggestion>> {
        val startLatLng = LatLng(bias.latitude, bias.longitude)
        return Single.create<List<AddressSuggestion>> { emitter ->
            getAutoPredictions(keyword, startLatLng, emitter)
        }
            .subscribeOn(schedulersProvider.io)
            .observeOn(schedulersProvider.ui)
    }

    private fun fetchPlaceByID(placeId: String, emitter: SingleEmitter<NeoAddress>) {
        try {
            val googlePlaceDetailRequest = PlaceDetailsRequest(placeId, "", "")
            googleApiWrapper.getGooglePlaceDetails(googlePlaceDetailRequest, object : PlaceDetailsResult {
                override fun onFailure(it: Throwable) {
                    CrashlyticsLogger.log(TAG, " usecase $it")
                    if (!emitter.isDisposed) emitter.onError(it)
                }

                override fun onSuccess(response: GooglePlaceDetailResponse) {
                    CrashlyticsLogger.log(TAG, " usecase $response")
                    // This is positional destructuring, so the local names follow the order of
                    // GooglePlaceDetailResponse's component functions. Reordering that class would
                    // silently change which value lands in lat, lng, name or address.
                    val (lat, lng, id, name, address) = response
                    val neoAddress = if (lat != null && lng != null) NeoAddress(NeoLocation(lat.toDouble(), lng.toDouble()), name, address) else null
                    // Success needs lat, lng and address all non-null, while name may be null.
                    // Otherwise the whole response's toString becomes the error message.
                    if (address != null && neoAddress != null) emitter.onSuccess(neoAddress)
                    else if (!emitter.isDisposed) emitter.onError(RuntimeException(response.toString()))

                }
            })
        } catch (e: Exception) {
            CrashlyticsLogger.error("Failed to get Place Detail Api result from backend $e")
        }

    }

    /**
     * No schedulers are applied here; findNearby and reverseGeoCode add io and ui after their own
     * mapping. Exceptions thrown synchronously while starting the request are routed to onError.
     */
    private fun findNearbyLocation(location: NeoLocation) : Single<List<AddressSuggestion>> {
        return Single.create<List<AddressSuggestion>> {
            try {
                getNearbyPlaces(location, it)
            } catch (e: Exception) {
                if (!it.isDisposed) it.onError(e)
            }
        }
    }

    private fun getGoogleReverseGeocode(location: NeoLocation, emitter: SingleEmitter<List<AddressSuggestion>>) {
        try {
            googleApiWrapper.getGoogleReverseGeocode(location.latitude, location.longitude, object : ReverseGeocodeResult {
                override fun onFailure(it: Throwable) {
                    CrashlyticsLogger.error("Fetching reverse geocode Failed $it")
                    if (!emitter.isDisposed) emitter.onError(it)
                }

                override fun onSuccess(response: GoogleReverseGeocodeResponse) {
                    // This list always holds exactly one Address, so findNearby emits a
                    // single-element list.
                    val addresses = ArrayList<Address>()
                    // Missing text fields default to empty strings, and latitude and longitude are
                    // assigned only when the response has them.
                    val pinCode = response.postal_code ?: ""
                    val country = response.country ?: ""
                    val area = response.area ?: ""
                    val text = response.address_text ?: ""
                    val lat = response.lat
                    val lng = response.lng

                    val address = Address(Locale.getDefault())
                    address.setAddressLine(0, text)
                    address.countryName = country
                    address.postalCode = pinCode
                    address.locality = area
                    if (lat != null) address.latitude = lat.toDouble()
                    if (lng != null) address.longitude = lng.toDouble()
                    addresses.add(address)
                    val locationList = addresses.map { toAddressSuggestion(it) }
                    emitter.onSuccess(locationList)

                }
            })
        } catch (e: Exception) {
            CrashlyticsLogger.error("Failed to fetch ReverseGeocode $e")
        }
    }

    /**
     * Forwards to the reverse-geocode request with the same emitter.
     */
    private fun getNearbyPlaces(location: NeoLocation, emitter: SingleEmitter<List<AddressSuggestion>>) {
        try {
            getGoogleReverseGeocode(location, emitter)
        } catch (e: Exception) {
            CrashlyticsLogger.error("Failed to fetch ReverseGeocode $e")
        }
    }

    private fun getPlaceAutocomplete(latLng: LatLng, keyword: String, emitter: SingleEmitter<List<AddressSuggestion>>) {
        try {
            // Spaces become '+' before the request, so "mg road" is sent as "mg+road". Analytics
            // still records the original keyword.
            val s = keyword.replace(' ', '+')
            googleApiWrapper.getGoogleAutocomplete(latLng.latitude, latLng.longitude, s, false, object :
                AutocompleteResult {
                override fun onFailure(it: Throwable) {
                    // Failure is reported to analytics only while a subscriber is still listening.
                    if (!emitter.isDisposed) {
                        emitter.onError(it)
                        Analytics.trackLocationSearchFailed(keyword, "Server Error", null, null,
                            null, null, null)
                    }

                }

                override fun onSuccess(response: GooglePlaceAutoCompleteResponse) {
                    val responses = response.getSanitisedLocations()
                    // No matches counts as a success with an empty list, not an error. It is
                    // preceded by a log line and a no-result analytics event.
                    if (responses.isEmpty()) {
                        CrashlyticsLogger.log("autocompletePredictions are empty")
                        Analytics.trackLocationSearchNoResult(keyword, "Location Not Found",
                            null, null, null, null, null, null)
                        if (!emitter.isDisposed) emitter.onSuccess(emptyList())
                        return
                    }
                    if (emitter.isDisposed) return
                    CrashlyticsLogger.log("autocompletePredictions are not empty")
                    // Each Location must carry name, address_text and id. A null in any of them
                    // makes the !! in toAddressSuggestion throw NullPointerException inside this
                    // callback.
                    val locationList = responses.map { toAddressSuggestion(it) }
                    emitter.onSuccess(locationList)
                }
            })
        } catch (e: Exception) {
            CrashlyticsLogger.error("Failed to get Place AutoComplete Api result from backend $e")
        }
    }

    /**
     * Autocomplete suggestions carry a place id but no coordinates; fetchAddress later turns that
     * id into a located NeoAddress.
     */
    private fun toAddressSuggestion(location: Location): AddressSuggestion {
        val name = location.name!!
        val address = location.address_text!!
        val id = location.id!!
        return AddressSuggestion(name, address, placeId = id)
    }

    private fun toAddressSuggestion(address: Address): AddressSuggestion {
        val name = address.featureName ?: ""
        val addr = address.getAddressLine(0)
        return AddressSuggestion(name, addr,
            NeoLocation(address.latitude, address.longitude))
    }


    /**
     * Only forwards to getPlaceAutocomplete, with the arguments reordered to (bias, keyword).
     */
    private fun getAutoPredictions(keyword: String, bias: LatLng, emitter: SingleEmitter<List<AddressSuggestion>>) {
        getPlaceAutocomplete(bias, keyword, emitter)
    }


    companion object {
        /**
         * Tag for the place-details log lines in fetchPlaceByID.
         */
        private const val TAG = "GooglePlacesDriver"
    }

}
