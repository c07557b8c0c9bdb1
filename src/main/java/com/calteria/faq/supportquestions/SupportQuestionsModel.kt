/*
 * Turns a support-questions screen's intentions and lifecycle bindings into a stream of
 * SupportQuestionsState plus navigation side effects. bind merges three use cases: a fetch started
 * by a NEW binding or a retry intention; a restore path that re-emits the latest state or reissues
 * a request that was still in flight; and canned-message handling that only calls the driver and
 * emits no state. Every fetch emits IN_FLIGHT first, then SUCCEEDED with the canned messages or
 * FAILED with an empty list. The restore path reads the latest value of the states stream passed
 * into bind.
 */
package com.calteria.faq.supportquestions

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.calteria.faq.faqoptions.FaqOptionsScreenData
import com.calteria.faq.faqoptions.FaqQueryInfo
import com.calteria.faq.NetworkRequestStatus as FetchFaqStatus
import com.calteria.faq.http.FaqApi
import com.calteria.faq.http.FaqQuestionsResponse
import com.calteria.faq.http.FaqRequest
import com.calteria.faq.supportquestions.drivers.SupportQuestionsTransientUiDriver
import com.calteria.faq.webpage.FaqWebPageScreenData
import `in`.calteria.pillion.architecture.Binding
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

object SupportQuestionsModel {
/*
  ------------------------------------------------------------
  Use Cases
  ------------------------------------------------------------
*/

  private fun cannedMessageUseCase(
    intentions: Observable<SupportQuestionsIntention>,
    data: SupportQuestionsScreenData,
    driver: SupportQuestionsTransientUiDriver
  ): Observable<SupportQuestionsState> {
    // Each navigation copies this info with the tapped message's meta, so the screen's own query
    // info stays as received.
    val faqQueryInfo = data.faqQueryInfo

    val cannedMessageIntents =
        intentions
            .ofType(CannedMessageIntention::class.java)

    val cannedMessages =
        cannedMessageIntents
            .map { it.cannedMessageEvent.cannedMessage }

    val gotoWebPageMessages =
        cannedMessages
            .filter { it.actionType == "GOTO_WEBVIEW" }
    val gotoWebPageScreens =
        gotoWebPageMessages
            .map { FaqWebPageScreenData(it.title, it.actionValue) }
    val gotoWebPageDelivered =
        gotoWebPageScreens
            .doOnNext(driver::gotoWebPage)
    // flatMap to empty keeps the driver call in the chain but emits no state, so this branch only
    // produces side effects once subscribed through the merge.
    val gotoWebPageStates =
        gotoWebPageDelivered
            .flatMap { Observable.empty<SupportQuestionsState>() }

    val gotoNextQuestionMessages =
        cannedMessages
            .filter { it.actionType == "NEXT_QUES" }
    val gotoNextQuestionDelivered =
        gotoNextQuestionMessages
            .doOnNext {
              val info = faqQueryInfo.copy(meta = it.meta)
              driver.gotoSupportQuestions(SupportQuestionsScreenData(info, it.title))
            }
    val gotoNextQuestionStates =
        gotoNextQuestionDelivered
          .flatMap { Observable.empty<SupportQuestionsState>() }

    val gotoFaqOptionsMessages =
        cannedMessages
            .filter { it.actionType == "GOTO_SCREEN" }
    val gotoFaqOptionsDelivered =
        gotoFaqOptionsMessages
            .doOnNext {
              // For a CHAT_WITH_SUPPORT action with chat open, chat opens directly. With chat
              // closed, the FAQ options screen opens with the flag true. Any other GOTO_SCREEN
              // value opens it with the flag false.
              if (it.actionValue == "CHAT_WITH_SUPPORT" && data.isChatOpen) {
                driver.openChat()
              } else {
                val info = faqQueryInfo.copy(meta = it.meta)
                driver.gotoFaqOptions(
                    FaqOptionsScreenData(
                        it.title,
                        info),
                    it.actionValue == "CHAT_WITH_SUPPORT"
                )
              }
            }
    val gotoFaqOptionsStates =
        gotoFaqOptionsDelivered
          .flatMap { Observable.empty<SupportQuestionsState>() }

    return Observable.merge(gotoWebPageStates, gotoNextQuestionStates, gotoFaqOptionsStates)
  }

  private fun fetchFaqUseCase(
    fetchFaqEvents: Observable<Unit>,
    info: FaqQueryInfo,
    api: FaqApi
  ): Observable<SupportQuestionsState> {
    val requests =
        fetchFaqEvents
            .map { info.toFaqRequest() }

    // switchMap drops the pending request when a new fetch event arrives, for example a second
    // retry, so only the latest response becomes state.
    val result =
        requests
            .switchMap {
              makeFaqNetworkRequest(it, api)
            }

    return result
  }

  fun makeFaqNetworkRequest(
    request: FaqRequest,
    api: FaqApi
  ): Observable<SupportQuestionsState> {
    // onErrorReturn turns a failed call into a Left value, so an API error becomes a FAILED state
    // instead of terminating the merged stream returned by bind.
    val s =
        api.getFaqs(request)
            .cast(FaqQuestionsResponse::class.java)
            .map { it.right() as Either<Throwable, FaqQuestionsResponse> }
            .onErrorReturn { it.left() }

    val eitherStates =
        s
            .toObservable()
            .map { responseEitherToState(it) }

    val states =
        eitherStates
            .startWith(SupportQuestionsState(
                cannedMessages = emptyList(),
                fetchFaqStatus = FetchFaqStatus.IN_FLIGHT))

    return states
  }

  fun responseEitherToState(either: Either<Throwable, FaqQuestionsResponse>): SupportQuestionsState {
    return when (either) {
      is Either.Right -> {
        val response = either.value
        SupportQuestionsState(
            cannedMessages = response.data.cannedMessages,
            fetchFaqStatus = FetchFaqStatus.SUCCEEDED)
      }
      is Either.Left -> {
        // The error itself is not carried into the state; failure only clears the messages and
        // marks FAILED.
        val e = either.value
        SupportQuestionsState(
            cannedMessages = emptyList(),
            fetchFaqStatus = FetchFaqStatus.FAILED)
      }
    }
  }

  private fun restoredBindingUseCase(
    bindings: Observable<Binding>,
    states: Observable<SupportQuestionsState>,
    info: FaqQueryInfo,
    api: FaqApi
  ): Observable<SupportQuestionsState> {
    val restoredBindings =
        bindings
            .filter { it == Binding.RESTORED }

    // withLatestFrom emits only if states has already produced a value; a restore before any state
    // is silently dropped.
    val restoredWithStates =
        restoredBindings
            .withLatestFrom(
                states,
                BiFunction<Binding, SupportQuestionsState, SupportQuestionsState> { _, state -> state })

    // A finished or failed state is re-emitted unchanged so the restored screen shows it again.
    val nonInFlightStates =
        restoredWithStates
            .filter { it.fetchFaqStatus != FetchFaqStatus.IN_FLIGHT }

    // restore requests
    val restoredInFlightStates =
        restoredWithStates
            .filter { it.fetchFaqStatus == FetchFaqStatus.IN_FLIGHT }

    // A restored IN_FLIGHT state means the earlier request's result was not kept, so the same
    // request is rebuilt and sent again.
    val restoredRequests =
        restoredInFlightStates
            .map { info.toFaqRequest() }

    val restoredNetworkStates =
        restoredRequests
            .switchMap {
              makeFaqNetworkRequest(it, api)
            }

    return Observable.merge(nonInFlightStates, restoredNetworkStates)
  }

/*
  ------------------------------------------------------------
  Binder
  ------------------------------------------------------------
*/

  fun bind(
    intentions: Observable<SupportQuestionsIntention>,
    bindings: Observable<Binding>,
    states: Observable<SupportQuestionsState>,
    faqApi: FaqApi,
    transientUiDriver: SupportQuestionsTransientUiDriver,
    screenData: SupportQuestionsScreenData
  ): Observable<SupportQuestionsState> {

    val newBindings =
        bindings
            .filter { it == Binding.NEW }

    // Only NEW bindings start a fetch here; RESTORED bindings are handled by the restore use case
    // instead.
    val fetchFromNewBindings =
        newBindings
            .map { Unit }

    val fetchFromRetries =
        intentions
            .ofType(RetryFetchFaqIntention::class.java)
            .map { Unit }

    val fetchFaqEvents =
        Observable.merge(fetchFromNewBindings, fetchFromRetries)

    val faqQueryInfo = screenData.faqQueryInfo

    // The three use cases share the same intentions and bindings inputs, and their outputs
    // interleave in one state stream.
    return Observable.merge(
        fetchFaqUseCase(fetchFaqEvents, faqQueryInfo, faqApi),
        restoredBindingUseCase(bindings, states, faqQueryInfo, faqApi),
        cannedMessageUseCase(intentions, screenData, transientUiDriver)
    )
  }
}
