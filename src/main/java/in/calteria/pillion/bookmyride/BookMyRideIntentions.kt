/*
 * Turns the raw UI event streams of the ride-booking screen into one merged stream of intention
 * objects. Most inputs are mapped one-to-one onto an intention type, and some of them carry the
 * LocationField the event belongs to. The two focus streams are shared because both the keyword
 * search and the nearby search read them. Typed text becomes a search only while its field holds
 * focus. The stream method merges every mapped source into one observable, and nothing upstream is
 * subscribed until that result is subscribed.
 */
package `in`.calteria.pillion.bookmyride

import android.view.View
import `in`.calteria.pillion.ChooseRecentAddressEvent
import `in`.calteria.pillion.bookmyride.adapter.SelectSuggestionEvent
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * Every constructor argument is a source observable, and the class keeps no other state.
 */
class BookMyRideIntentions(
    fromFocusChanges: Observable<Boolean>,
    private val fromTextChanges: Observable<CharSequence>,
    whereToFocusChanges: Observable<Boolean>,
    private val whereToTextChanges: Observable<CharSequence>,
    private val selectSuggestionEvents: Observable<SelectSuggestionEvent>,
    private val pickCustomLocationEvents: Observable<LocationField>,
    private val confirmCustomLocationClicks: Observable<Unit>,
    private val cancelPickCustomLocationEvents: Observable<Unit>,
    private val addressesRecyclerViewVisibilityEvents: Observable<Int>,
    private val bookMyRideClicks: Observable<Unit>,
    private val chooseDifferentLocationClicks: Observable<Unit>,
    private val fromKeyboardSearchEvents: Observable<String>,
    private val whereToKeyboardSearchEvents: Observable<String>,
    private val chooseRecentAddressEvents: Observable<ChooseRecentAddressEvent>,
    private val backPressEvents: Observable<Unit>,
    private val changeLocationEvents: Observable<LocationField>,
    private val toggleInputModeEvents: Observable<LocationField>,
    private val retryEvents: Observable<LocationField>,
    private val rideCancelledEvents: Observable<Unit>
) {

    /**
     * share() lets searchFrom and findNearbyFrom use one upstream subscription to the focus source
     * instead of each subscribing to it on its own.
     */
    private val sharedFromFocusChanges = fromFocusChanges.share()
    private val sharedWhereToFocusChanges = whereToFocusChanges.share()

    /**
     * Keyboard search actions bypass the focus gate that searchFrom applies, so a submitted query
     * always produces a keyword search for its field.
     */
    private fun fromKeyboardSearch(): Observable<KeywordSearchIntention> =
        fromKeyboardSearchEvents.map { KeywordSearchIntention(it, LocationField.FROM) }

    private fun whereToKeyboardSearch(): Observable<KeywordSearchIntention> =
        whereToKeyboardSearchEvents.map { KeywordSearchIntention(it, LocationField.WHERE_TO) }

    private fun selectSuggestion(): Observable<SelectAddressSuggestionIntention> =
        selectSuggestionEvents.map(::SelectAddressSuggestionIntention)

    private fun pickCustomLocation(): Observable<PickCustomLocationIntention> =
        pickCustomLocationEvents.map(::PickCustomLocationIntention)

    /**
     * Each click emits Unit, which maps onto the singleton intention, so a repeated click yields a
     * repeated identical intention.
     */
    private fun confirmCustomLocation(): Observable<ConfirmCustomLocationIntention> =
        confirmCustomLocationClicks.map { ConfirmCustomLocationIntention }

    private fun cancelPickCustomLocation(): Observable<CancelPickCustomLocationIntention> =
        cancelPickCustomLocationEvents.map { CancelPickCustomLocationIntention }

    /**
     * withLatestFrom drops text that arrives before the focus stream has emitted anything. For
     * example, focus true followed by text "ab" yields KeywordSearchIntention("ab", FROM), but
     * text "abc" typed after focus turns false is dropped.
     */
    private fun searchFrom(): Observable<KeywordSearchIntention> =
        processTextChangesWhenFocused(fromTextChanges, sharedFromFocusChanges, LocationField.FROM)

    private fun searchWhereTo(): Observable<KeywordSearchIntention> =
        processTextChangesWhenFocused(whereToTextChanges, sharedWhereToFocusChanges, LocationField.WHERE_TO)

    /**
     * Only a gain of focus triggers a nearby search. For example, focus values true, false, true
     * produce two NearbySearchIntention(FROM) emissions.
     */
    private fun findNearbyFrom(): Observable<NearbySearchIntention> =
        sharedFromFocusChanges
            .filter { hasFocus -> hasFocus }
            .map { NearbySearchIntention(LocationField.FROM) }

    private fun findNearbyWhereTo(): Observable<NearbySearchIntention> =
        sharedWhereToFocusChanges
            .filter { hasFocus -> hasFocus }
            .map { NearbySearchIntention(LocationField.WHERE_TO) }

    /**
     * Only a switch to View.GONE dismisses the search, while VISIBLE or INVISIBLE values are
     * ignored.
     */
    private fun dismissSearch(): Observable<DismissSearchIntention> =
        addressesRecyclerViewVisibilityEvents
            .filter { visibility -> visibility == View.GONE }
            .map { DismissSearchIntention }

    private fun bookMyRide(): Observable<BookRideIntention> =
        bookMyRideClicks.map { BookRideIntention }

    private fun chooseDifferentLocation(): Observable<ChooseDifferentLocationIntention> =
        chooseDifferentLocationClicks.map { ChooseDifferentLocationIntention }

    private fun chooseRecentAddress(): Observable<ChooseRecentAddressIntention> =
        chooseRecentAddressEvents.map(::ChooseRecentAddressIntention)

    private fun backPress(): Observable<BackPressIntention> =
        backPressEvents.map { BackPressIntention }

    /**
     * The intention keeps the LocationField from the event, so the handler knows which field's
     * location to change.
     */
    private fun changeLocation(): Observable<ChangeLocationOnServiceabilityErrorIntention> =
        changeLocationEvents.map(::ChangeLocationOnServiceabilityErrorIntention)

    private fun changeInputMode(): Observable<ToggleInputModeIntention> =
        toggleInputModeEvents.map(::ToggleInputModeIntention)

    /**
     * The retry carries the field whose request should be retried.
     */
    private fun retryPress(): Observable<RetryIntention> = retryEvents.map(::RetryIntention)

    private fun rideCancelled(): Observable<RideCancelledIntention> =
        rideCancelledEvents.map { RideCancelledIntention }

    // Turns text changes into keyword searches, but only while the field has focus.
    private fun processTextChangesWhenFocused(
        textChanges: Observable<CharSequence>,
        focusChanges: Observable<Boolean>,
        field: LocationField
    ): Observable<KeywordSearchIntention> =
        textChanges.map { it.toString() }
            .withLatestFrom(
                focusChanges,
                BiFunction<String, Boolean, Pair<String, Boolean>> { text, hasFocus -> text to hasFocus }
            )
            .filter { (_, hasFocus) -> hasFocus }
            .map { (text, _) -> KeywordSearchIntention(text, field) }

    /**
     * mergeArray passes on intentions in the order they arrive and fails as soon as any source
     * errors. Each call builds new mapped chains, so separate calls do not share the per-source
     * share() operators.
     */
    fun stream(): Observable<BookMyRideIntention> = Observable.mergeArray(
        searchFrom().share(), searchWhereTo().share(),
        findNearbyFrom().share(), findNearbyWhereTo().share(),
        selectSuggestion().share(), dismissSearch().share(),
        pickCustomLocation().share(), confirmCustomLocation().share(),
        cancelPickCustomLocation().share(), chooseDifferentLocation().share(),
        bookMyRide().share(), fromKeyboardSearch().share(), whereToKeyboardSearch().share(),
        chooseRecentAddress().share(), backPress().share(),
        changeLocation().share(), changeInputMode().share(),
        retryPress().share(), rideCancelled().share()
    )
}
