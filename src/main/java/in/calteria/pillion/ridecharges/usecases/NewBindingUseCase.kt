/*
 * Reacts only to NEW bindings. Each one emits an initial state built from the constructor's trip,
 * charges, retry id and partner-cancel flag, with guest mode read from preferences at that moment,
 * passed through retryOrLastKnown. Each one also hands the payment descriptors to the payment
 * method driver.
 */
package `in`.calteria.pillion.ridecharges.usecases

import com.calteria.preferences.ConfigPreferences
import `in`.calteria.pillion.architecture.Binding
import `in`.calteria.pillion.base.Trip
import `in`.calteria.pillion.bookmyride.http.FinalEtaAndPricingResponse
import `in`.calteria.pillion.ridecharges.RideCharges
import `in`.calteria.pillion.ridecharges.RideChargesState
import `in`.calteria.pillion.ridecharges.driver.PaymentMethodDriver
import `in`.calteria.pillion.ridecharges.driver.RideChargesTransientUiDriver
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class NewBindingUseCase(
    private val trip: Trip,
    private val rideCharges: RideCharges?,
    private val partnerCancelled: Boolean,
    private val retryTaskId: String?,
    private val paymentDescriptors: List<FinalEtaAndPricingResponse.FinalEtaAndPricingData.PaymentDescriptor>?,
    private val paymentMethodDriver: PaymentMethodDriver,
    private val configPreferences: ConfigPreferences,
    private val transientUiDriver: RideChargesTransientUiDriver
) : ObservableTransformer<Binding, RideChargesState> {
    override fun apply(bindings: Observable<Binding>): ObservableSource<RideChargesState> {
        // newBindings feeds both merged branches, so the upstream bindings are subscribed to
        // twice.
        val newBindings = bindings.filter { it == Binding.NEW }
        val stateAfterNewBinding = newBindings.map {
            RideChargesState(
                trip = trip,
                rideCharges = rideCharges,
                retryTaskId = retryTaskId,
                partnerCancelled =  partnerCancelled,
                guestMode = configPreferences.isGuestMode
            ).retryOrLastKnown()
        }
        // The completable branch emits no states. Its only effect on the merged output is an error
        // from setPaymentMethodDescriptors, which would terminate the whole stream.
        val updatePaymentDescriptors = newBindings.flatMapCompletable {
            paymentMethodDriver.setPaymentMethodDescriptors(
                paymentDescriptors
            )
        }.toObservable<RideChargesState>()
        return Observable.merge(
           stateAfterNewBinding,
           updatePaymentDescriptors
        )
    }

}
