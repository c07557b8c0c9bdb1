/*
 * Turns keyword-search intentions into BookMyRideState updates by running one pipeline per
 * location field and merging them. Each pipeline debounces that field's keywords. Blank keywords
 * map straight to a blank-keyword state. Keywords of at least three characters go to the places
 * driver, and its answer is reduced onto the latest state. A dismiss intention ends the search in
 * flight.
 */
package `in`.calteria.pillion.bookmyride.usecases

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.pillion.base.AddressSuggestion
import `in`.calteria.pillion.base.NeoLocation
import `in`.calteria.pillion.bookmyride.BookMyRideState
import `in`.calteria.pillion.bookmyride.DismissSearchIntention
import `in`.calteria.pillion.bookmyride.KeywordSearchIntention
import `in`.calteria.pillion.bookmyride.LocationField
import `in`.calteria.pillion.bookmyride.driver.PlacesDriver
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

class KeywordSearchUseCase(
    private val states: Observable<BookMyRideState>,
    private val dismissSearchIntentions: Observable<DismissSearchIntention>,
    private val bias: NeoLocation,
    private val placesDriver: PlacesDriver,
    private val schedulersProvider: SchedulersProvider
) : ObservableTransformer<KeywordSearchIntention, BookMyRideState> {

    override fun apply(keywordSearchIntentions: Observable<KeywordSearchIntention>): ObservableSource<BookMyRideState> {
        // Separate pipelines per field give FROM and WHERE_TO their own debounce timers and
        // searches, so typing in one field never cancels the other.
        return Observable.merge(
            keywordSearchUseCase(keywordSearchIntentions, LocationField.FROM),
            keywordSearchUseCase(keywordSearchIntentions, LocationField.WHERE_TO))
    }

    private fun keywordSearchUseCase(
        keywordSearchIntentions: Observable<KeywordSearchIntention>,
        field: LocationField
    ): Observable<BookMyRideState> {
        val keywords = debounceKeywords(keywordSearchIntentions, field)
        val blankKeywords = keywords.filter { it.isBlank() }
        // withLatestFrom drops keywords that arrive before states has emitted at least once.
        val blankKeywordStates = blankKeywords.withLatestFrom(states, BiFunction { _: String, state: BookMyRideState ->
            state.blankKeyword(field)
        })
        // Non-blank keywords shorter than SEARCH_INPUT_MIN_LENGTH match neither filter, so typing
        // "ab" emits no state at all.
        val nonBlankKeywords = keywords.filter {keyword ->
            !keyword.isBlank() && keyword.length >= SEARCH_INPUT_MIN_LENGTH}
        // switchMap disposes the previous search when a newer keyword arrives, so results for
        // "ban" cannot land after "bang".
        val nonBlankKeywordStates = nonBlankKeywords.switchMap { keyword -> searchPlaceByKeyword(keyword, bias).takeUntil(dismissSearchIntentions) }
        val nonBlankStateResults = nonBlankKeywordStates.withLatestFrom(states, BiFunction { (keyword, response): Pair<String, Either<Throwable, List<AddressSuggestion>>>, state: BookMyRideState ->
            reduceUsingAddressSuggestions(state, field, keyword, response) })

        return Observable.merge(blankKeywordStates, nonBlankStateResults)
    }

    /**
     * An empty successful list becomes a no-results state, kept apart from a failed search.
     */
    private fun reduceUsingAddressSuggestions(
        state: BookMyRideState,
        field: LocationField,
        keyword: String,
        response: Either<Throwable, List<AddressSuggestion>>
    ) = when (response) {
        is Either.Right ->
            if (response.value.isNotEmpty()) state.searchResults(field, keyword, response.value) else
                state.noSearchResults(field, keyword)
        is Either.Left -> state.searchError(field)
    }

    /**
     * Errors become Left values so a failed request does not end the outer stream. Pairing with
     * the keyword tells the reducer which input produced the answer.
     */
    private fun searchPlaceByKeyword(keyword: String, location: NeoLocation) =
        placesDriver.search(keyword, location)
            .toObservable()
            .map<Either<Throwable, List<AddressSuggestion>>> { it.right() }
            .onErrorReturn { it.left() }
            .map { (keyword to it) }

    /**
     * A keyword passes only after SEARCH_INPUT_DELAY of silence on that field. Downstream steps
     * then run on the UI scheduler.
     */
    private fun debounceKeywords(
        intentions: Observable<KeywordSearchIntention>,
        field: LocationField
    ) = intentions
        .filter { intention -> intention.locationField == field }
        .map { intention -> intention.keyword }
        .debounce(SEARCH_INPUT_DELAY, TimeUnit.MILLISECONDS, schedulersProvider.computation)
        .observeOn(schedulersProvider.ui)


    companion object {
        // Milliseconds, as used by debounceKeywords.
        const val SEARCH_INPUT_DELAY = 700L
        const val SEARCH_INPUT_MIN_LENGTH = 3
    }
}
