/*
 * Turns confirm-ride taps into navigation and state updates, choosing the branch from the latest
 * RideChargesState's guestMode flag. Guests are sent to login. Signed-in users are sent to the
 * looking-for-partner screen, built from the last payment method type, and a retry-ready state is
 * emitted.
 */
package `in`.calteria.pillion.ridecharges.usecases

import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.base.Trip
import `in`.calteria.pillion.lookingforpartner.ConfirmRideParams
import `in`.calteria.pillion.lookingforpartner.LookingForPartnerScreenData
import `in`.calteria.pillion.ridecharges.ConfirmRideIntention
import `in`.calteria.pillion.ridecharges.RideChargesState
import `in`.calteria.pillion.ridecharges.driver.PaymentMethodDriver
import `in`.calteria.pillion.ridecharges.driver.RideChargesTransientUiDriver
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction

class PrimaryActionUseCase(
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
  private val funnelId: String?,
) : ObservableTransformer<ConfirmRideIntention, RideChargesState> {

  private val analyticsExtra
    get() = funnelId.let { funnelId ->
      mapOf(
        "global_tag" to "Pillion",
        "funnel_id" to (funnelId ?: ""),
        "order_tag" to "PILLION",
        "order_subtag" to "PILLION",
        "source_page" to source,
        "landing_page" to "pillion_confirm_ride_charges_page_loaded",
      )
    }

  override fun apply(confirmRideIntentions: Observable<ConfirmRideIntention>): ObservableSource<RideChargesState> {
    // Sharing lets all three branches below use a single upstream subscription, so each tap
    // reaches every branch once.
    val shared = confirmRideIntentions.share()

    // withLatestFrom drops any tap that arrives before states has emitted, so such taps do nothing
    // in any branch.
    val loginUseCase = shared.withLatestFrom(states, BiFunction { _, it -> it })
      .filter { it.guestMode }
      .doOnNext { transientUiDriver.openLoginActivity() }
      .flatMap { Observable.empty<RideChargesState>() }

    val confirmRideSideEffects = shared.withLatestFrom(states, BiFunction { _, it -> it })
      .filter { !it.guestMode }
      .flatMapMaybe {
        // If this Maybe completes empty, the tap produces no analytics event or navigation, though
        // confirmRideStates still emits for it.
        paymentMethodDriver.lastPaymentMethodType
      }
      .map {
        ConfirmRideParams(rideChargesTotal, it, reason, parentTaskId)
      }
      .map { confirmRideParams ->
        LookingForPartnerScreenData(
          taskId,
          trip,
          confirmRideParams,
          invoiceId,
          "",
          null
        )
      }
      .doOnNext {
        // The event is logged before navigation, once per tap that resolved a payment method type.
        analytics.log(
          "PCP_CONFIRM_RIDE", "PCP", analyticsExtra
        )
      }
      .doOnNext { transientUiDriver.gotoLookingForPartner(it) }
      .flatMap { Observable.empty<RideChargesState>() }

    // The guest check and prepareForRetry each read the latest state at the moment of the tap,
    // independently of the side-effect branch.
    val confirmRideStates = shared.withLatestFrom(states, BiFunction { _, it -> it })
      .filter { !it.guestMode }
      .withLatestFrom(states, BiFunction { _, it -> it.prepareForRetry(taskId) })

    // Guests go to login; signed-in users get the confirm side effects and a retry-ready state.
    return Observable.merge(loginUseCase, confirmRideStates, confirmRideSideEffects)
  }
}
