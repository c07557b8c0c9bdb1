/*
 * Turns cancel-ride intentions into state updates. Each intention at once emits an in-flight state
 * built from the latest known state, then sends a user cancel request for the fixed task. The
 * reply is wrapped as success or error. It triggers either navigation back to the booking screen
 * or a failure notice, and is then reduced against the latest state. Both streams are merged into
 * one output.
 */
package `in`.calteria.pillion.lookingforpartner.usecases

import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.pillion.lookingforpartner.CancelRideIntention
import `in`.calteria.pillion.lookingforpartner.LookingForPartnerState
import `in`.calteria.pillion.lookingforpartner.driver.LookingForPartnerTransientUiDriver
import `in`.calteria.pillion.lookingforpartner.driver.PillionTaskDriver
import `in`.calteria.pillion.network.PillionConfirmCancelRequest
import `in`.calteria.pillion.network.PillionConfirmCancelResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import arrow.core.Either
import arrow.core.left
import arrow.core.right

internal class CancelRideUseCase(
  private val states: Observable<LookingForPartnerState>,
  private val taskId: String,
  private val fromAddress: NeoAddress,
  private val whereToAddress: NeoAddress,
  private val pillionTaskDriver: PillionTaskDriver,
  private val transientUiDriver: LookingForPartnerTransientUiDriver
) : ObservableTransformer<CancelRideIntention, LookingForPartnerState> {

  private fun cancelRide(
    request: PillionConfirmCancelRequest,
    driver: PillionTaskDriver
  ): Observable<Either<Throwable, PillionConfirmCancelResponse>> {
    // Errors become Left values instead of ending the stream, so later intentions still reach the
    // driver; the cast widens the Right to the declared Either type.
    return driver.cancelRide(request)
      .toObservable()
      .map { response: PillionConfirmCancelResponse -> response.right() as Either<Throwable, PillionConfirmCancelResponse> }
      .onErrorReturn { t: Throwable -> t.left() }
  }

  private fun reduceCancelResponseEither(
    state: LookingForPartnerState,
    either: Either<Throwable, PillionConfirmCancelResponse>
  ) = when (either) {
    is Either.Right -> state.cancelRideSucceeded()
    is Either.Left -> state.cancelRideFailed()
  }

  private fun sideEffectCancelResponseEither(
    either: Either<Throwable, PillionConfirmCancelResponse>,
    from: NeoAddress,
    whereTo: NeoAddress,
    driver: LookingForPartnerTransientUiDriver
  ) {
    when (either) {
      is Either.Right -> driver.gotoBookMyRideScreen(from, whereTo)
      is Either.Left -> driver.notifyCancellationFailed()
    }
  }

  override fun apply(
    cancelRideIntentions: Observable<CancelRideIntention>
  ): ObservableSource<LookingForPartnerState> {
    // withLatestFrom emits nothing until states has produced a value, so intentions before the
    // first state yield no in-flight state.
    val cancelRideInFlight = cancelRideIntentions
      .withLatestFrom(states) { _, latestState -> latestState.cancelRideInFlight() }
    val responses = cancelRideIntentions
      .map { PillionConfirmCancelRequest(taskId, "user_cancel") }
      .switchMap { request -> cancelRide(request, pillionTaskDriver) }
      .doOnNext { response -> sideEffectCancelResponseEither(response, fromAddress, whereToAddress, transientUiDriver) }
    val reduced = responses
      .withLatestFrom(states) { response, latestState -> reduceCancelResponseEither(latestState, response) }
    return Observable.merge(cancelRideInFlight, reduced)
  }
}
