/*
 * Wires the looking-for-partner screen. bind unpacks the dependencies, builds one choreographer
 * and five use cases, and returns a single merged state stream paired with that choreographer.
 * Binding events feed the new-binding, restored-binding and partner-assignment use cases, while
 * user intentions are split by type into retry-booking and cancel-ride. The incoming states stream
 * is handed to every use case except NewBindingUseCase.
 */
package `in`.calteria.pillion.lookingforpartner

import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.architecture.Binding
import `in`.calteria.pillion.architecture.Model
import `in`.calteria.pillion.base.Trip
import `in`.calteria.pillion.lookingforpartner.choreographer.LookingForPartnerChoreographer
import `in`.calteria.pillion.lookingforpartner.driver.LookingForPartnerTransientUiDriver
import `in`.calteria.pillion.lookingforpartner.driver.PillionBookingDriver
import `in`.calteria.pillion.lookingforpartner.driver.PillionTaskDriver
import `in`.calteria.pillion.lookingforpartner.usecases.CancelRideUseCase
import `in`.calteria.pillion.lookingforpartner.usecases.NewBindingUseCase
import `in`.calteria.pillion.lookingforpartner.usecases.PartnerAssignmentUseCase
import `in`.calteria.pillion.lookingforpartner.usecases.RestoredBindingUseCase
import `in`.calteria.pillion.lookingforpartner.usecases.RetryConfirmBookingUseCase
import io.reactivex.Observable
import kotlin.Pair

object LookingForPartnerModel : Model<LookingForPartnerState, LookingForPartnerIntention, LookingForPartnerDependencies, LookingForPartnerChoreographer> {
    override fun bind(
        intentions: Observable<LookingForPartnerIntention>,
        bindings: Observable<Binding>,
        states: Observable<LookingForPartnerState>,
        dependencies: LookingForPartnerDependencies
    ): Pair<Observable<LookingForPartnerState>, LookingForPartnerChoreographer> {
        // These values are unpacked once, so every use case below receives the same taskId, trip
        // and screen data.
        val taskId = dependencies.taskId
        val screenData = dependencies.screenData
        val trip = screenData.trip
        val confirmRideParams = screenData.confirmRideParams
        val pillionApi = dependencies.pillionApi
        val pillionTaskDriver = dependencies.pillionTaskDriver
        val pillionBookingDriver = dependencies.pillionBookingDriver
        val transientUiDriver = dependencies.transientUiDriver
        val analytics = dependencies.analytics
        val invoiceId = screenData.invoiceId

        // The choreographer is built before the use cases because PartnerAssignmentUseCase takes
        // it as an argument. The same instance is returned to the caller, so both share it. Its
        // pickup point is the trip's origin location.
        val choreographer = LookingForPartnerChoreographer(
            mapWrapper = dependencies.mapWrapper,
            userId = dependencies.userId,
            pickupLocation = trip.fromAddress.location,
            ghostPartnerApi = dependencies.ghostPartnerApi,
            taskId = taskId
        )

        // Cancelling works from the task id, both trip addresses and the current states. It goes
        // through the task driver rather than the booking driver.
        val cancelRide = CancelRideUseCase(
            states = states,
            taskId = taskId,
            fromAddress = trip.fromAddress,
            whereToAddress = trip.whereToAddress,
            pillionTaskDriver = pillionTaskDriver,
            transientUiDriver = transientUiDriver
        )

        // confirmRideParams is passed through unchanged and may be null, as the safe call in the
        // newBinding construction shows. invoiceId also comes from the screen data.
        val retryConfirmBooking = RetryConfirmBookingUseCase(
            states = states,
            bindings = bindings,
            taskId = taskId,
            confirmRideParams = confirmRideParams,
            pillionBookingDriver = pillionBookingDriver,
            invoiceId = invoiceId
        )

        // Only this use case is given the choreographer that bind also returns.
        val partnerAssignment = PartnerAssignmentUseCase(
            taskId = taskId,
            states = states,
            pillionTaskDriver = pillionTaskDriver,
            transientUiDriver = transientUiDriver,
            trip = trip,
            analytics = analytics,
            lookingForPartnerChoreographer = choreographer,
            source = screenData.source,
            funnelId = screenData.funnelId
        )

        val newBinding = NewBindingUseCase(
            taskId = taskId,
            trip = trip,
            rideChargesTotal = screenData.confirmRideParams?.rideChargesTotal,
            analytics = analytics,
            source = screenData.source,
            funnelId = screenData.funnelId
        )

        val restoredBinding = RestoredBindingUseCase(
            states = states
        )

        // mergeArray subscribes to all five sources and forwards their states in arrival order.
        // Because bindings is composed three times, each of those use cases receives every binding
        // event on its own. ofType drops intentions of the other type before each use case sees
        // them.
        return Pair(
            Observable.mergeArray(
                bindings.compose(newBinding),
                bindings.compose(restoredBinding),
                bindings.compose(partnerAssignment),
                intentions.ofType(RetryConfirmBookingIntention::class.java).compose(retryConfirmBooking),
                intentions.ofType(CancelRideIntention::class.java).compose(cancelRide)
            ),
            choreographer
        )
    }
}
