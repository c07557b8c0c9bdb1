/*
 * Wires the ride charges screen. bind reads the trip, charges and payment data from the
 * dependencies and builds a choreographer from the trip's ETA, addresses and task id. It then
 * routes bindings and each kind of intention into its own use case. The five use case outputs are
 * merged into one state stream, which is returned together with the choreographer.
 */
package `in`.calteria.pillion.ridecharges

import `in`.calteria.pillion.architecture.Binding
import `in`.calteria.pillion.architecture.Model
import `in`.calteria.pillion.ridecharges.choreographer.RideChargesChoreographer
import `in`.calteria.pillion.ridecharges.driver.EtaDriver
import `in`.calteria.pillion.ridecharges.usecases.GuestLoggedInUseCase
import `in`.calteria.pillion.ridecharges.usecases.NewBindingUseCase
import `in`.calteria.pillion.ridecharges.usecases.PrimaryActionUseCase
import `in`.calteria.pillion.ridecharges.usecases.RestoredBindingUseCase
import `in`.calteria.pillion.ridecharges.usecases.ViewBreakdownUseCase
import io.reactivex.Observable

object RideChargesModel : Model<RideChargesState, RideChargesIntention, RideChargesDependencies, RideChargesChoreographer> {

  override fun bind(
    intentions: Observable<RideChargesIntention>,
    bindings: Observable<Binding>,
    states: Observable<RideChargesState>,
    dependencies: RideChargesDependencies
  ): Pair<Observable<RideChargesState>, RideChargesChoreographer> {
    val screenData = dependencies.screenData
    val trip = screenData.trip
    val rideCharges = screenData.rideCharges
    val paymentDescriptors = screenData.paymentDescriptors
    val paymentMethodDriver = dependencies.paymentMethodDriver
    val transientUiDriver = dependencies.transientUiDriver
    val choreographer = RideChargesChoreographer(dependencies.mapWrapper, 
      trip.etaInSeconds, 
      trip.fromAddress, 
      trip.whereToAddress, 
      dependencies.etaDriver, 
      dependencies.ghostPartnerApi,
        dependencies.screenData.taskId
      )
    
    // Primary action and try-again clicks both arrive here as ConfirmRideIntention, so both go
    // through PrimaryActionUseCase.
    val confirmIntentions = intentions.ofType(ConfirmRideIntention::class.java)
    val guestLoggedInIntention = intentions.ofType(GuestLoggedInIntention::class.java)

    // A booking made while the ETA is being retried is reported as a timeout
    val reason = (if (EtaDriver.RETRYING) BookingReason.TIMEOUT else screenData.reason).name
    // The task id goes to NewBindingUseCase only when showNoBikesFound is set; otherwise null is
    // passed.
    val taskIdNoBikesFound = if (screenData.showNoBikesFound) screenData.taskId else null
    // Every binding event is fed to both NewBindingUseCase and RestoredBindingUseCase. The other
    // use cases get the states stream so they can act on the current state.
    val transformers_ = Observable.mergeArray<RideChargesState>(bindings.compose(
        NewBindingUseCase(
            trip,
            rideCharges,
            screenData.partnerCancelled,
            taskIdNoBikesFound,
            paymentDescriptors,
            paymentMethodDriver,
            dependencies.configPreferences,
            dependencies.transientUiDriver
            )
        ),
        bindings.compose(RestoredBindingUseCase(states)),
        intentions.ofType(ViewBreakdownIntention::class.java)
            .compose(ViewBreakdownUseCase(states, transientUiDriver)),
        confirmIntentions.compose(PrimaryActionUseCase(
            states,
            screenData.taskId,
            trip,
            reason,
            screenData.rideCharges?.total,
            screenData.parentTaskId,
            paymentMethodDriver,
            transientUiDriver,
            dependencies.analytics,
            screenData.invoiceId,
            screenData.source,
            screenData.funnelId
        )),
        guestLoggedInIntention.compose(
            GuestLoggedInUseCase(screenData.taskId,
                screenData.parentTaskId,
                states,
                transientUiDriver,
                dependencies.pillionApi, screenData.funnelId)
        )
  )
    // Subscribing to the returned stream subscribes through each use case to the bindings and
    // intentions it composes.
    return Pair(transformers_, choreographer)
  }
}
