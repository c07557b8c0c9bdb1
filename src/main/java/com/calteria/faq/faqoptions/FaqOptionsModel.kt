/*
 * Turns screen lifecycle events, user intentions and the screen's latest state into a stream of
 * FaqOptionsState for a list of FAQ options. A NEW binding or a retry fetches options through
 * FaqApi, emitting an in-flight state first and then a success or failure state. Option picks and
 * "other" text edits are applied to the latest state. CTA presses emit no state at all: they open
 * chat or cancel the task and log analytics, with separate paths for FREE_TEXT and other options.
 */
package com.calteria.faq.faqoptions

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.calteria.faq.faqoptions.drivers.FaqAnalyticsDriver
import com.calteria.faq.faqoptions.drivers.FaqOptionsTransientUiDriver
import com.calteria.faq.http.FaqApi
import com.calteria.faq.http.FaqOptionsResponse
import `in`.calteria.pillion.architecture.Binding
import io.reactivex.Observable
import io.reactivex.rxkotlin.withLatestFrom

object FaqOptionsModel {

    /**
     * The states argument must be this model's own output fed back in, because three use cases
     * read it through withLatestFrom; intentions that arrive before any state has been emitted are
     * dropped.
     */
    fun bind(
        intentions: FaqOptionsIntentions,
        states: Observable<FaqOptionsState>,
        bindings: Observable<Binding>,
        screenData: FaqOptionsScreenData,
        faqApi: FaqApi,
        transientUiDriver: FaqOptionsTransientUiDriver,
        analyticsDriver: FaqAnalyticsDriver
    ): Observable<FaqOptionsState> = Observable.mergeArray(
        newBindingUseCase(bindings, screenData, faqApi),
        faqOptionsRetryUseCase(intentions.faqOptionsRetry(), screenData, faqApi),
        selectOptionUseCase(intentions, states),
        ctaUseCase(intentions, states, transientUiDriver, analyticsDriver, screenData)
    )

    private fun newBindingUseCase(
        bindings: Observable<Binding>,
        screenData: FaqOptionsScreenData,
        faqApi: FaqApi
    ) = bindings.filter { it == Binding.NEW }
        .switchMap {
            // switchMap disposes a fetch that is still running when another NEW binding arrives,
            // so only the newest request's states are emitted.
            getFaqOptionsNetworkCall(screenData, faqApi)
        }

    private fun faqOptionsRetryUseCase(
        faqOptionsRetry: Observable<Unit>,
        screenData: FaqOptionsScreenData,
        faqApi: FaqApi
    ) = faqOptionsRetry.switchMap {
        // Each retry restarts the same fetch as a NEW binding, and it also cancels any fetch that
        // is still running.
        getFaqOptionsNetworkCall(screenData, faqApi)
    }

    /**
     * Selection and other-text changes are applied to the most recent state, and results without a
     * CTA button are filtered out, so they never reach the output stream.
     */
    private fun selectOptionUseCase(
        intentions: FaqOptionsIntentions,
        states: Observable<FaqOptionsState>
    ) = Observable.merge(
        intentions.selectOption().withLatestFrom(states) { t, u ->
            u.selectOption(t)
        }.filter { state -> state.ctaButton != null },
        intentions.other().withLatestFrom(states) { t, u ->
            u.hasValidOtherText(t.isNotBlank())
        }.filter { state -> state.ctaButton != null }
    )

    private fun ctaUseCase(
        intentions: FaqOptionsIntentions,
        states: Observable<FaqOptionsState>,
        transientUiDriver: FaqOptionsTransientUiDriver,
        analyticsDriver: FaqAnalyticsDriver,
        screenData: FaqOptionsScreenData
    ): Observable<FaqOptionsState> {
        // Each CTA press is paired with the latest state, and presses made while there is no CTA
        // button are ignored. share() lets both branches below use one subscription, so the
        // analytics in doOnNext run once per press rather than once per branch.
        val optionSelected = intentions.cta().withLatestFrom(states).filter { (_, state) ->
            state.ctaButton != null
        }.map { it.second }.doOnNext { state ->
            val taskId = screenData.faqQueryInfo.taskId
            // The !! is safe here only because the filter above has already removed states with a
            // null ctaButton.
            val actionType = (state.ctaButton!!).actionType
            val optionIndex = state.selectedOptionIndex
            // selectedOptionIndex has to be a valid index into options; an index out of range
            // throws inside the stream.
            val optionText =
                state.options[state.selectedOptionIndex].text

            // Free-text options are not logged here; they are logged further down with the user's
            // typed text, and only once that text is valid.
            if ("FREE_TEXT"
                != state.options[state.selectedOptionIndex].type
            ) {
                log(analyticsDriver, taskId, actionType, optionIndex, optionText)
            }
        }.map { it ->
            it.options[it.selectedOptionIndex]
        }.share()

        // Options that are not free text navigate at once using the option's own text, then
        // flatMap to empty so that no state is emitted.
        val optionIsOtherSideEffects =
            optionSelected.filter { it.type != "FREE_TEXT" }.withLatestFrom(states)
                .doOnNext { optionWithState ->
                    val option = optionWithState.first
                    val state = optionWithState.second
                    val ctaButton = (state.ctaButton!!)
                    // An action type of "CHAT_WITH_SUPPORT" opens the chat; any other action type
                    // cancels the task and passes along the CTA's popup info.
                    if (ctaButton.actionType == "CHAT_WITH_SUPPORT") {
                        transientUiDriver.gotoChat(option.text, option)
                    } else {
                        transientUiDriver.cancelTask(option.text, option, ctaButton.actionPopUpInfo)
                    }
                }
                .flatMap {
                    Observable.empty<FaqOptionsState>()
                }
        // Free text options act only once the entered text is valid
        return Observable.merge(
            optionIsOtherSideEffects,
            optionSelected.filter { it.type == "FREE_TEXT" }
                .withLatestFrom(intentions.other())
                .withLatestFrom(states)
                .filter {
                    // Each item has the form ((option, latest other text), state). Nothing happens
                    // until the user has typed other text at least once and isOtherValid is true.
                    it.second.isOtherValid
                }.doOnNext {
                    val option = it.first
                    val state = it.second
                    val ctaButton = (state.ctaButton!!)
                    if (ctaButton.actionType == "CHAT_WITH_SUPPORT") {
                        // option.second is the text the user typed, and option.first is the
                        // selected option.
                        transientUiDriver.gotoChat(option.second, option.first)
                    } else {
                        transientUiDriver.cancelTask(option.second, option.first, ctaButton.actionPopUpInfo)
                    }
                }.doOnNext {
                    // Free-text presses are logged after navigation, and the log records the typed
                    // text rather than the option's text.
                    val option = it.first
                    val state = it.second
                    val taskId = screenData.faqQueryInfo.taskId
                    val actionType = (state.ctaButton!!).actionType
                    val optionIndex = state.selectedOptionIndex
                    val optionText = option.second
                    log(analyticsDriver, taskId, actionType, optionIndex, optionText)
                }.flatMap {
                    Observable.empty<FaqOptionsState>()
                }
        )
    }

    internal fun log(driver: FaqAnalyticsDriver, taskId: String, actionType: String, optionIndex: Int, optionText:String) {
        // The option index is sent as a string, and the arguments are passed in a different order
        // from log's own parameters.
        driver.logCta(actionType, optionText, optionIndex.toString(), taskId)
    }

    /**
     * For example, a successful call emits the in-flight state and then the success state, while a
     * failing call emits the in-flight state and then the failed state. onErrorReturn turns the
     * error into a Left, so a failure never ends the merged stream.
     */
    internal fun getFaqOptionsNetworkCall(
        screenData: FaqOptionsScreenData,
        faqApi: FaqApi
    ): Observable<FaqOptionsState> =
        faqApi.getFaqs(screenData.faqQueryInfo.toFaqRequest())
            .cast(FaqOptionsResponse::class.java)
            .map {
                // The unchecked cast widens the Right to Either<Throwable, …> so that
                // onErrorReturn can return a Left of the same type.
                it.right() as Either<Throwable, FaqOptionsResponse>
            }
            .onErrorReturn {
                it.left()
            }
            .toObservable()
            .map { either ->
                reduceResponseEitherToState(screenData, either)
            }
            .startWith(
                FaqOptionsState.fetchOptionsInFlight(screenData.title)
            )

    /**
     * The reducer always starts from a fresh in-flight state carrying the screen title, so its
     * result never depends on any earlier state.
     */
    internal fun reduceResponseEitherToState(
        screenData: FaqOptionsScreenData,
        either: Either<Throwable, FaqOptionsResponse>
    ) =
        FaqOptionsState.fetchOptionsInFlight(screenData.title)
            .run {
                when (either) {
                    is Either.Left -> faqRequestFailed()
                    is Either.Right -> {
                        (either.value.data).let { faqOptionsData ->
                            faqOptionsData.ctaButton.let { ctaButton ->
                                faqRequestSuccessful(
                                    faqOptionsData.title,
                                    faqOptionsData.subtitle,
                                    faqOptionsData.options,
                                    ctaButton,
                                )
                            }
                        }
                    }
                }
            }
}
