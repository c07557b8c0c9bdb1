/*
 * Turns confirm-ride intentions into ride-charges states plus a navigation side effect. Each
 * intention is shared between two branches. One looks up the last payment method, builds screen
 * data from the constructor values, logs an event and opens the looking-for-partner screen,
 * without emitting a state. The other pairs the intention with the latest state and emits that
 * state prepared for retry. The two branches are merged into the output.
 */
package `in`.calteria.pillion.ridecharges.usecases

import io.reactivex.functions.BiFunction
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.base.Trip
import `in`.calteria.pillion.lookingforpartner.ConfirmRideParams
import `in`.calteria.pillion.lookingforpartner.LookingForPartnerScreenData
import `in`.calteria.pillion.ridecharges.ConfirmRideIntention
import `in`.calteria.pillion.ridecharges.RideChargesState
import `in`.calteria.pillion.ridecharges.driver.PaymentMethodDriver
import `in`.calteria.pillion.ridecharges.driver.RideChargesTransientUiDriver

class ConfirmRideUseCase(
  private val states: Observable<RideChargesState>,
  private val taskId: String,
  private val trip: Trip,
  private val reason: String,
  private val rideChargesTotal: String?,
  private val parentTaskId: String?,
  private val paymentMethodDriver: PaymentMethodDriver,
  private val transientUiDriver: RideChargesTransientUiDriver,
  private val analytics: Analytics,
  private val invoiceId: String,
  private val source: String,
  private val funnelId: String?
) : ObservableTransformer<ConfirmRideIntention, RideChargesState> {

  override fun apply(
    confirmRideIntentions: Observable<ConfirmRideIntention>
  ): ObservableSource<RideChargesState> {
    // share() gives both branches one upstream subscription, so each intention reaches both
    // branches without a second subscription.
    val sharedConfirmRide = confirmRideIntentions.share()

    // flatMapMaybe emits nothing when the Maybe completes empty, so in that case there is no log
    // and no navigation.
    val confirmRideSideEffects = sharedConfirmRide
      .flatMapMaybe { it -> paymentMethodDriver.getLastPaymentMethodType() }
      .map { lastPaymentMethodType ->
        ConfirmRideParams(
          rideChargesTotal,
          lastPaymentMethodType,
          reason,
          parentTaskId
        )
      }
      .map { confirmRideParams ->
        LookingForPartnerScreenData(taskId, trip, confirmRideParams, invoiceId, source, funnelId)
      }
      .doOnNext {
        analytics.log("PCP_CONFIRM_RIDE", "PCP")
      }
      .doOnNext { transientUiDriver.gotoLookingForPartner(it) }
      .flatMap { Observable.empty<RideChargesState>() }

    // withLatestFrom drops any intention that arrives before states has emitted anything.
    val withStates = sharedConfirmRide
      .withLatestFrom<RideChargesState, RideChargesState>(
        states,
        BiFunction { confirmRideIntention, rideChargesState ->
          rideChargesState.prepareForRetry(taskId)
        }
      )

    return Observable.merge<RideChargesState>(withStates, confirmRideSideEffects)
  }
}
