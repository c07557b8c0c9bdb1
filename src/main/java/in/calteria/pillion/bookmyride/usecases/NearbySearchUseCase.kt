/*
 * Turns nearby-search intentions into new ride-booking states, running one identical pipeline for
 * the FROM field and one for the WHERE_TO field and merging them. Each intention is paired with
 * the latest state. If the field has no chosen location, the state just gets a blank keyword.
 * Otherwise the chosen location goes to the places driver, and the outcome is reduced into
 * results, no results or an error for that field.
 */
package `in`.calteria.pillion.bookmyride.usecases

import `in`.calteria.pillion.base.AddressSuggestion
import `in`.calteria.pillion.base.NeoLocation
import `in`.calteria.pillion.bookmyride.BookMyRideState
import `in`.calteria.pillion.bookmyride.DismissSearchIntention
import `in`.calteria.pillion.bookmyride.LocationField
import `in`.calteria.pillion.bookmyride.NearbySearchIntention
import `in`.calteria.pillion.bookmyride.driver.PlacesDriver
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import arrow.core.Either
import io.reactivex.functions.BiFunction

/**
 * Both field pipelines share the states, dismiss and driver dependencies, so one dismiss stops a
 * running lookup in either field.
 */
class NearbySearchUseCase(private val states: Observable<BookMyRideState>,
                          private val dismissSearchIntentions: Observable<DismissSearchIntention>,
                          private val placesDriver: PlacesDriver)
  : ObservableTransformer<NearbySearchIntention, BookMyRideState> {

  private fun findNearbyUseCase(states: Observable<BookMyRideState>,
                                locationField: LocationField,
                                intentions: Observable<NearbySearchIntention>,
                                dismissSearchIntentions: Observable<DismissSearchIntention>,
                                driver: PlacesDriver): Observable<BookMyRideState> {
    // The intention only acts as a trigger and only the state is kept; withLatestFrom drops
    // intentions that arrive before states has emitted anything.
    val intentionStates = intentions.withLatestFrom(states, BiFunction<NearbySearchIntention, BookMyRideState,
                                                   BookMyRideState> { _, s -> s })

    val noPreselectedLocationStates = intentionStates.filter { it.get(locationField) == null }
    val noPreselectedResults = noPreselectedLocationStates.map {
      it.blankKeyword(locationField)
    }

    val hasPreselectedLocationStates = intentionStates.filter { it.get(locationField) != null }
    // The filter above leaves only states with a non-null entry for this field, so the !! cannot
    // throw here.
    val nearbyLocationStates = hasPreselectedLocationStates.map { it.get(locationField)!!.location }

    // A newer location replaces the running search; a dismiss stops it.
    val nearbySearchResults = nearbyLocationStates.switchMap { location ->
      searchNearbyPlaces(location, driver).takeUntil(dismissSearchIntentions)
    }

    // The reduction uses the state current when the result arrives, not when the search began, so
    // changes made during the lookup are kept; the keyword is null for nearby searches.
    val nearbyResults = nearbySearchResults.withLatestFrom(
        states, BiFunction<Either<Throwable, List<AddressSuggestion>>, BookMyRideState, BookMyRideState>
    { suggestions, state ->
      reduceUsingAddressSuggestions(state, locationField, null, suggestions)
    })

    return Observable.merge(noPreselectedResults, nearbyResults)
  }

  /**
   * Right with three suggestions gives searchResults, Right with an empty list gives
   * noSearchResults, and Left gives searchError, which ignores the keyword.
   */
  private fun reduceUsingAddressSuggestions(state: BookMyRideState,
                                            field: LocationField,
                                            keyword: String?,
                                            response: Either<Throwable, List<AddressSuggestion>>)
      : BookMyRideState {
    return when(response) {
      is Either.Right -> if (response.value.isNotEmpty()) state.searchResults(field, keyword, response.value)
                    else state.noSearchResults(field, keyword)
      is Either.Left -> state.searchError(field)
    }
  }

  /**
   * Errors become Either.Left values instead of error signals, so one failed lookup does not
   * terminate the switchMap pipeline.
   */
  private fun searchNearbyPlaces(location: NeoLocation,
                                 driver: PlacesDriver): Observable<Either<Throwable, List<AddressSuggestion>>> =
      driver.findNearby(location)
          .toObservable()
          .map { Either.Right(it) as Either<Throwable, List<AddressSuggestion>> }
          .onErrorReturn { Either.Left(it) }

  /**
   * An intention for any field other than FROM or WHERE_TO passes neither filter and yields no
   * state.
   */
  override fun apply(nearbySearchIntentions: Observable<NearbySearchIntention>)
      : ObservableSource<BookMyRideState> {

    val findNearbyFrom = nearbySearchIntentions.filter { it.locationField == LocationField.FROM }
    val findNearbyWhereTo = nearbySearchIntentions.filter {it.locationField == LocationField.WHERE_TO }

    val findNearbyFromStates = findNearbyUseCase(
        states, LocationField.FROM, findNearbyFrom, dismissSearchIntentions, placesDriver)

    val findNearbyWhereToStates = findNearbyUseCase(
        states, LocationField.WHERE_TO, findNearbyWhereTo, dismissSearchIntentions, placesDriver)

    return Observable.merge(findNearbyFromStates, findNearbyWhereToStates)
  }
}
