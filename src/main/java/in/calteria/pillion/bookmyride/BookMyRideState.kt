/*
 * Holds the immutable state of the ride-booking screen: the current, pickup and drop addresses,
 * serviceability for each field, the latest place search, a staged custom location, booking
 * status, the active input field and insurance data. Every transition returns a modified copy, so
 * callers must replace their held state with the result. A custom location is staged with unknown
 * serviceability, may have that serviceability updated, and is then either confirmed into from or
 * whereTo or cancelled. The two methods that read the staged location through !! throw if nothing
 * is staged.
 */
package `in`.calteria.pillion.bookmyride

import `in`.calteria.pillion.architecture.State
import `in`.calteria.pillion.base.AddressSuggestion
import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.pillion.bookmyride.http.TaskSpansAcrossCitiesError
import `in`.calteria.pillion.insurance.PillionInsuranceResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookMyRideState(
    val current: NeoAddress? = null,
    val from: NeoAddress? = null,
    val whereTo: NeoAddress? = null,
    val serviceability: Serviceability = Serviceability(Serviceable.UNKNOWN, Serviceable.UNKNOWN),
    val searchResult: PlaceSearchResult? = null,
    val customLocation: CustomLocation? = null,
    val bookMyRideStatus: BookMyRideStatus? = null,
    val currentInputMode: LocationField = LocationField.WHERE_TO,
    val insuranceData: PillionInsuranceResponse? = null
) : State {

    /**
     * When a custom location is staged, pickup counts as present only if its address holds an
     * address, whichever field it was staged for; otherwise the from field decides.
     */
    private fun pickUpAddressPresent() =
        if (customLocation != null) customLocation.address.address != null else from != null

    fun clearResults() = copy(searchResult = null)

    fun noSearchResults(locationField: LocationField, searchKeyword: String?) =
        copy(
            searchResult = PlaceSearchResult(
                locationField, searchKeyword
            )
        )

    fun searchError(locationField: LocationField) = copy(
        searchResult = PlaceSearchResult(
            locationField, error = true
        )
    )

    /**
     * Unlike noSearchResults, this records an explicit empty keyword and an empty suggestion list,
     * and passes false as the fourth argument.
     */
    fun blankKeyword(locationField: LocationField) = copy(
        searchResult = PlaceSearchResult(
            locationField, "", emptyList(), false
        )
    )

    fun searchResults(
        locationField: LocationField, searchKeyword: String? = null,
        addressSuggestions: List<AddressSuggestion>
    ) = copy(
        searchResult = PlaceSearchResult(
            locationField, searchKeyword, addressSuggestions
        )
    )

    /**
     * Stores the address in the chosen field, then clears both the search results and any staged
     * custom location, so picking from the list discards an unfinished custom pick.
     */
    fun selectAddress(locationField: LocationField, selectedAddress: NeoAddress) =
        when (locationField) {
            LocationField.FROM -> copy(from = selectedAddress)
            LocationField.WHERE_TO -> copy(whereTo = selectedAddress)
        }.copy(searchResult = null, customLocation = null)

    fun locationNotServiceable(locationField: LocationField) =
        when (locationField) {
            LocationField.FROM -> copy(serviceability = serviceability.fromServiceable(Serviceable.NO))
            LocationField.WHERE_TO -> copy(serviceability = serviceability.whereToServiceable(Serviceable.NO))
        }

    fun locationServiceable(locationField: LocationField) = when (locationField) {
        LocationField.FROM -> copy(serviceability = serviceability.fromServiceable(Serviceable.YES))
        LocationField.WHERE_TO -> copy(
            serviceability = serviceability.whereToServiceable(Serviceable.YES)
        )
    }

    fun locationServiceabilityUnknown(locationField: LocationField) =
        when (locationField) {
            LocationField.FROM -> copy(serviceability = serviceability.fromServiceable(Serviceable.UNKNOWN))
            LocationField.WHERE_TO -> copy(serviceability = serviceability.whereToServiceable(Serviceable.UNKNOWN))
        }

    fun toggleInputMode(switchTo: LocationField) =
        copy(currentInputMode = switchTo)

    /**
     * Demotes NO to UNKNOWN for both fields and keeps YES and UNKNOWN unchanged; for example, (NO,
     * YES) becomes (UNKNOWN, YES).
     */
    fun reduceToBetterServiceabilityErrorsOnNetworSuccess() =
        copy(
            serviceability = Serviceability(
                reduceToBetterServiceability(serviceability.fromServiceable),
                reduceToBetterServiceability(serviceability.whereToServiceable)
            )
        )

    private fun reduceToBetterServiceability(serviceable: Serviceable) =
        if (serviceable == Serviceable.NO) Serviceable.UNKNOWN else serviceable

    /**
     * Both branches build the same CustomLocation; the field stored inside it decides later, in
     * confirmPickCustomLocation, which address gets replaced.
     */
    fun pickCustomLocation(locationField: LocationField, address: NeoAddress) =
        when (locationField) {
            LocationField.FROM -> copy(
                customLocation = CustomLocation(
                    locationField, address,
                    Serviceable.UNKNOWN
                )
            )
            LocationField.WHERE_TO -> copy(
                customLocation = CustomLocation(
                    locationField, address,
                    Serviceable.UNKNOWN
                )
            )
        }

    /**
     * Throws NullPointerException if no custom location is staged; only the staged location's
     * serviceability changes.
     */
    fun setCustomLocationServiceability(serviceable: Serviceable) =
        customLocation!!.let { customLocation ->
            copy(customLocation = customLocation.copy(serviceable = serviceable))
        }

    /**
     * Copies the staged address into the field it was staged for, then clears the stage; throws if
     * nothing is staged.
     */
    fun confirmPickCustomLocation() =
        customLocation!!.let { customLocation ->
            when (customLocation.locationField) {
                LocationField.FROM -> copy(from = customLocation.address)
                LocationField.WHERE_TO -> copy(whereTo = customLocation.address)
            }.copy(customLocation = null)
        }

    fun cancelPickCustomLocation() = copy(customLocation = null)

    /**
     * Lets callers write state[LocationField.FROM]; this returns only confirmed addresses and
     * ignores any staged custom location.
     */
    operator fun get(locationField: LocationField) = when (locationField) {
        LocationField.FROM -> from
        LocationField.WHERE_TO -> whereTo
    }

    fun bookMyRideInProgress() = copy(bookMyRideStatus = BookMyRideStatus.IN_FLIGHT)

    fun bookMyRideFailed() = copy(bookMyRideStatus = BookMyRideStatus.FAILED)

    /**
     * A successful booking also clears any cross-city error by passing null.
     */
    fun bookMyRideSucceeded() = copy(
        bookMyRideStatus = BookMyRideStatus.SUCCEEDED,
        serviceability = serviceability.taskSpansAcrossCities(null)
    )

    fun taskSpansAcrossCities(error: TaskSpansAcrossCitiesError.ErrorInfo) =
        copy(serviceability = serviceability.taskSpansAcrossCities(error))

    fun clearDropAddress() = copy(whereTo = null)

    /**
     * True when the pickup address, checked as in pickUpAddressPresent, or the drop address is
     * missing.
     */
    fun hasMissingFields() =
        !pickUpAddressPresent() || whereTo == null

    fun setInsuranceData(insuranceResponse: PillionInsuranceResponse) =
        copy(insuranceData = insuranceResponse)
}
