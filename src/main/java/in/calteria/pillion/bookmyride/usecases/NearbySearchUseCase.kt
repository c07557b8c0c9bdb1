package `in`.calteria.pillion.bookmyride.usecases

import `in`.calteria.pillion.base.AddressSuggestion
import `in`.calteria.pillion.base.NeoLocation
import `in`.calteria.pillion.bookmyride.BookMyRideState
import `in`.calteria.pillion.bookmyride.DismissSearchIntention
import `in`.calteria.pillion.bookmyride.LocationField
import `in`.calteria.pillion.bookmyride.NearbySearchIntention
import `in`.calteria.pillion.bookmyride.driver.PlacesDriver
import pf.l_2
import pf.q_2
import pf.r_2
import app.functional.a_2
import app.functional.b_2
import vf.c_2

class NearbySearchUseCase(private val states: l_2<BookMyRideState>,
                          private val dismissSearchIntentions: l_2<DismissSearchIntention>,
                          private val placesDriver: PlacesDriver)
  : r_2<NearbySearchIntention, BookMyRideState> {

  private fun findNearbyUseCase(states: l_2<BookMyRideState>,
                                locationField: LocationField,
                                intentions: l_2<NearbySearchIntention>,
                                dismissSearchIntentions: l_2<DismissSearchIntention>,
                                driver: PlacesDriver): l_2<BookMyRideState> {
    // Pairs each intention with the latest state. Intentions arriving before any state has been
    // emitted are dropped.
    val s = intentions.withLatestFrom(states, c_2<NearbySearchIntention, BookMyRideState,
                                                   BookMyRideState> { _, s -> s })

    // With no location set for the field, the keyword is blanked and no search runs.
    val noPreselectedLocationStates = s.filter { it.get(locationField) == null }
    val noPreselectedResults = noPreselectedLocationStates.map {
      it.blankKeyword(locationField)
    }

    val hasPreselectedLocationStates = s.filter { it.get(locationField) != null }
    val nearbyLocationStates = hasPreselectedLocationStates.map { it.get(locationField)!!.location }

    // A newer location replaces the running search; a dismiss stops it.
    val nearbySearchResults = nearbyLocationStates.switchMap { location ->
      searchNearbyPlaces(location, driver).takeUntil(dismissSearchIntentions)
    }

    // Reduces into the state current when results arrive, so changes made while the search ran are
    // kept.
    val nearbyResults = nearbySearchResults.withLatestFrom(
        states, c_2<a_2<Throwable, List<AddressSuggestion>>, BookMyRideState, BookMyRideState>
    { suggestions, state ->
      reduceUsingAddressSuggestions(state, locationField, null, suggestions)
    })

    return l_2.merge(noPreselectedResults, nearbyResults)
  }

  private fun reduceUsingAddressSuggestions(state: BookMyRideState,
                                            field: LocationField,
                                            s: String?,
                                            it: a_2<Throwable, List<AddressSuggestion>>)
      : BookMyRideState {
    // A non-empty list gives results, an empty one gives the no-results state, and the other
    // branch gives the error state.
    return when(it) {
      is a_2.c_2 -> if (it.g().isNotEmpty()) state.searchResults(field, s, it.g())
                    else state.noSearchResults(field, s)
      is a_2.b_2 -> state.searchError(field)
    }
  }

  /**
   * Failures become values so that one failed lookup yields an error state instead of ending the
   * outer stream, which would stop every later search.
   */
  private fun searchNearbyPlaces(location: NeoLocation,
                                 driver: PlacesDriver): l_2<a_2<Throwable, List<AddressSuggestion>>> =
      driver.findNearby(location)
          .y()
          .map { b_2.d(it) as a_2<Throwable, List<AddressSuggestion>> }
          .onErrorReturn { b_2.c(it) }

  override fun apply(nearbySearchIntentions: l_2<NearbySearchIntention>)
      : q_2<BookMyRideState> {

    // Each field gets its own pipeline, so a FROM search never cancels a WHERE_TO search through
    // switchMap. A dismiss still stops both.
    val findNearbyFrom = nearbySearchIntentions.filter { it.locationField == LocationField.FROM }
    val findNearbyWhereTo = nearbySearchIntentions.filter {it.locationField == LocationField.WHERE_TO }

    val findNearbyFromStates = findNearbyUseCase(
        states, LocationField.FROM, findNearbyFrom, dismissSearchIntentions, placesDriver)

    val findNearbyWhereToStates = findNearbyUseCase(
        states, LocationField.WHERE_TO, findNearbyWhereTo, dismissSearchIntentions, placesDriver)

    return l_2.merge(findNearbyFromStates, findNearbyWhereToStates)
  }
}
