/*
 * Turns a BookMyRideState into calls on BookMyRideView, deciding on each render which location
 * options, insurance details, referral widget, shimmer and pickup button state to show. A pending
 * search result cuts the rest of rendering short and only reports an error or logs an analytics
 * event. That event combines per-field location data with fixed tags and with the source and
 * funnel id given at construction. For pickup searches it also records a location type in
 * AppPreferences.
 */
package `in`.calteria.pillion.bookmyride.driver

import com.calteria.utils.AppPreferences
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.architecture.ViewDriver
import `in`.calteria.pillion.bookmyride.BookMyRideState
import `in`.calteria.pillion.bookmyride.BookMyRideStatus
import `in`.calteria.pillion.bookmyride.BookMyRideView
import `in`.calteria.pillion.bookmyride.LocationField
import `in`.calteria.pillion.bookmyride.PlaceSearchResult
import `in`.calteria.pillion.bookmyride.Serviceable

class BookMyRideViewDriver(
    private val analytics: Analytics ,
    private val pref:AppPreferences,
    private val source: String,
    private val funnelId: String?
): ViewDriver<BookMyRideView, BookMyRideState> {

    override fun render(
        view: BookMyRideView,
        state: BookMyRideState
    ) {
        // While a search result is present, the rest of the screen stays as last rendered; only
        // the result is handled.
        if (state.searchResult != null) {
            handleSearchResult(view, state, state.searchResult)
            return
        }

        state.serviceability.taskSpansAcrossCitiesError

        handleDropLocation(view, state)
        handlePickUpLocation(view, state)
        // Map padding follows the input mode except while a booking is in flight, when the
        // previous padding is kept.
        if (state.bookMyRideStatus != BookMyRideStatus.IN_FLIGHT) {
            view.setPaddingForMap(state.currentInputMode)
        }
        if (state.currentInputMode == LocationField.WHERE_TO) {
            state.insuranceData?.let {
                view.showInsuranceDetails(it)
            }
        } else {
            view.hideInsuranceDetails()
        }
        // LocationField has only FROM and WHERE_TO, so the referral widget is off during pickup
        // entry and on during destination entry.
        if (state.currentInputMode == LocationField.FROM) {
            view.enableReferralWidget(false)
        }

        if (state.currentInputMode == LocationField.WHERE_TO) {
            view.enableReferralWidget(true)
        }
        // The shimmer appears only for IN_FLIGHT; a null status hides it.
        if (state.bookMyRideStatus != null && state.bookMyRideStatus == BookMyRideStatus.IN_FLIGHT) {
            view.showBookMyRideShimmer()
        } else {
            view.hideBookMyRideShimmer()
        }
        if(state.currentInputMode == LocationField.FROM)
        {
            handleFromServiceability(view, state)
        }
    }

    /**
     * A custom location's serviceability overrides the general from-serviceability; only
     * Serviceable.NO disables the button, and any other value enables it.
     */
    private fun handleFromServiceability(view: BookMyRideView, state: BookMyRideState) {

        if(state.customLocation != null)
        {
            if(state.customLocation.serviceable == Serviceable.NO)
            {
                view.enableConfirmPickupButton(false)
            }else
            {
                view.enableConfirmPickupButton(true)

            }

        }else{

            if(state.serviceability.fromServiceable == Serviceable.NO)
            {
                view.enableConfirmPickupButton(false)
            }else
            {
                view.enableConfirmPickupButton(true)

            }
        }

    }

    /**
     * A null funnelId is sent as an empty string.
     */
    private fun getAnalyticsExtra() = mapOf(
        "global_tag" to "Pillion",
        "funnel_id" to (funnelId.orEmpty()),
        "order_tag" to  "PILLION",
        "order_subtag" to "Pillion",
        "source_page" to source,
        "landing_page" to "pillion_book_my_ride_page_loaded",
    )

    private fun handlePickUpLocation(view: BookMyRideView, state: BookMyRideState) {
        if (state.currentInputMode == LocationField.FROM && state.bookMyRideStatus != BookMyRideStatus.IN_FLIGHT) {
            // A custom location takes priority over state.from; if both are null, neither show nor
            // hide is called, so the option stays as it was.
            if (state.customLocation != null) {
                view.showPickUpLocationOption(state.customLocation.address)
            } else { state.from?.let {
                view.showPickUpLocationOption(it)
            } }
        } else {
            view.hidePickUpLocationOption()
        }
    }

    private fun handleDropLocation(view: BookMyRideView, state: BookMyRideState) {
        // This only shows the option; in FROM mode nothing here hides it.
        if (state.currentInputMode == LocationField.WHERE_TO) {
            view.showDropLocationOption()
        }
    }

    private fun handleSearchResult(
        view: BookMyRideView,
        state: BookMyRideState,
        result: PlaceSearchResult
    ) {
        val field = result.locationField
        val searchTerm = result.searchTerm
        // An error takes precedence over suggestions; with no error and no suggestions, nothing
        // happens.
        when {
            result.error -> {
                view.showSearchError(field, searchTerm)
            }
            result.addressSuggestions.isNotEmpty() -> {
                logLocationSelectionLoadedEvent(field,state)
            }
        }
    }

    private fun logLocationSelectionLoadedEvent(field: LocationField, state: BookMyRideState) {
        // The populated flags reflect which field was searched, not whether state.from or whereTo
        // is set: a FROM search gives T/F, and a WHERE_TO search gives F/T.
        val fromPopulated = when(field) {
            LocationField.FROM -> "T"
            LocationField.WHERE_TO -> "F"
        }
        val toPopulated = when(field) {
            LocationField.FROM -> "F"
            LocationField.WHERE_TO -> "T"
        }
        val params =  mapOf(
            "From_Populated" to fromPopulated,
            "To_Populated" to toPopulated,
            "From_Address" to state.from?.address,
            "From_Lat" to state.from?.location?.latitude?.toString() ,
            "From_Long" to state.from?.location?.longitude?.toString(),
            "To_Address" to state.whereTo?.address,
            "To_Lat" to state.whereTo?.location?.latitude?.toString(),
            "To_Long" to state.whereTo?.location?.longitude?.toString(),
        ).addValueNullable(getAnalyticsExtra())

        // Only pickup searches store a location type.
        if(field == LocationField.FROM)
        {
            pref.setLocationType("pickup_location")
        }
        analytics.log(
            name = "LOCATION_SELECTION_LOADED",
            value = "PLP",
            params = params
        )
    }
}
