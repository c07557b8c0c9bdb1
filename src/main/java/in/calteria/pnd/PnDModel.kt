/*
 * Builds one stream of PnDState values from view bindings and user intentions. Each intention type
 * is picked out with ofType, passed through its own use-case transformer, and all outputs are
 * merged into the returned stream. Pricing fetches are driven by a separate Unit trigger stream,
 * which fires on a valid guest login, a state turning valid after a binding or a selection, a
 * valid retry from the in-progress check, or an explicit retry intention. No state is held in the
 * object itself.
 */
package `in`.calteria.pnd

import `in`.calteria.pillion.architecture.Binding
import `in`.calteria.pnd.usecases.PndUseCases
import io.reactivex.Observable

object PnDModel {
    fun createSource(
        bindings: Observable<Binding>,
        intentions: Observable<PnDIntention>,
        useCases: PndUseCases
    ): Observable<PnDState> {
        // Feeds both the returned states and the validity check that decides when pricing is
        // requested.
        val newBinding = bindings.compose(useCases.newBindingUseCase)

        // These states are never returned directly; they only serve as a pricing trigger below.
        val checkPricingCallInProgress = intentions
            .ofType(CheckPricingCallInProgressIntention::class.java)
            .compose(useCases.checkPricingCallInProgressUseCase)
            .share()

        // Keeps only states whose isValidRetry is true and turns each into a Unit signal, so
        // states valid, invalid, valid give two signals.
        val checkPricingCallInProgressEvent = checkPricingCallInProgress
            .map { it.isValidRetry() }
            .filter { it }
            .map { }

        // share lets the validity check and the returned merge observe the same use-case output,
        // so each selection intention goes through its use case once for both subscribers.
        val addressSelected = Observable.merge(
            intentions.ofType(PickupAddressSelectedIntention::class.java)
                .compose(useCases.pickupAddressSelectedUseCase),

            intentions.ofType(DeliveryAddressSelectedIntention::class.java)
                .compose(useCases.deliveryAddressSelectedUseCase),

            intentions.ofType(PackageContentsSelectedIntention::class.java)
                .compose(useCases.packageContentsSelectedUseCase),

            intentions.ofType(ShowInstructionIntention::class.java)
                .compose(useCases.showInstructionsUseCase)
        ).share()

        val guestLoggedIn = intentions.ofType(GuestLoggedInIntention::class.java)
            .compose(useCases.loginUseCase)
            .share()
        // With no distinctUntilChanged here, every valid login state triggers pricing, not just a
        // change from invalid.
        val validGuestLoggedInState = guestLoggedIn.map { it.isValid() }
            .filter { it }
            .map { }

        // Only a change from an invalid to a valid state triggers a new pricing call
        val validStateEvents = Observable.merge(newBinding, addressSelected).map {
            // distinctUntilChanged runs before false is filtered out, so a valid state passes
            // whenever the one before it was invalid.
            it.isValid()
        }.distinctUntilChanged()
            .filter { it }
            .map { }

        // The pricing use case receives only a Unit signal, so whichever source fires, the request
        // itself carries no payload.
        val estimateStateEvent = Observable.merge(
            validGuestLoggedInState,
            validStateEvents,
            checkPricingCallInProgressEvent,
            intentions.ofType(RetryGetPricingIntention::class.java)
                .map { }
        )

        // mergeArray passes on states in the order the sources emit them, with no priority among
        // sources, and an error from any one source ends the whole merged stream.
        return Observable.mergeArray(
            newBinding,
            bindings.compose(useCases.restoredBindingUseCase),

            intentions.ofType(GuestLoggedInIntention::class.java)
                .compose(useCases.loginUseCase),

            intentions.ofType(SelectPickupAddressIntention::class.java)
                .compose(useCases.selectPickupAddressUseCase),

            intentions.ofType(GlobalCartErrorIntention::class.java)
                .compose(useCases.showGlobalCartErrorUseCase),

            intentions.ofType(SelectDeliveryAddressIntention::class.java)
                .compose(useCases.selectDeliveryAddressUseCase),

            addressSelected,

            intentions.ofType(SelectPackageContentsIntention::class.java)
                .compose(useCases.selectPackageContentsUseCase),

            intentions.ofType(EstimatedValueIntention::class.java)
                .compose(useCases.estimatedValueUseCase),

            intentions.ofType(InstructionIntention::class.java)
                .compose(useCases.instructionsUseCase),

            intentions.ofType(ViewPricingBreakdownIntention::class.java)
                .compose(useCases.viewPricingBreakdownUseCase),

            estimateStateEvent.compose(useCases.getPricingUseCase),

            intentions.ofType(PrimaryActionIntention::class.java)
                .compose(useCases.primaryActionUseCase),

            intentions.ofType(InvalidInvoiceIntention::class.java)
                .compose(useCases.invalidInvoiceUseCase),

            intentions.ofType(SaveInstructionIntention::class.java)
                .compose(useCases.saveInstructionUseCase),

            intentions.ofType(ChangeDeliveryTypeIntention::class.java)
                .compose(useCases.changeDeliveryTypeUseCase),

            intentions.ofType(ChangeTippingTypeIntention::class.java)
                .compose(useCases.changeTippingTypeUseCase),

            intentions.ofType(OtpSelectedIntention::class.java)
                .compose(useCases.secureOtpUseCase),

            intentions.ofType(PendingPaymentIntention::class.java)
                .compose(useCases.pendingPaymentUseCase),

            intentions.ofType(ClearPickupAddressIntention::class.java)
                .compose(useCases.clearPickupAddressUseCase),

            intentions.ofType(ClearDeliveryAddressIntention::class.java)
                .compose(useCases.clearDeliveryAddressUseCase)
        )
    }
}
