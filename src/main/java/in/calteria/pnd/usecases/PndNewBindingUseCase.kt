/*
 * Turns each NEW binding into the screen's first PnDState, built from the PnDScreenData passed in
 * at construction. The chain keeps only NEW bindings, builds a state, sets the current guest-mode
 * flag on it, and then hands any special instruction to the transient view driver before the state
 * is emitted.
 */
package `in`.calteria.pnd.usecases

import `in`.calteria.pillion.architecture.Binding
import `in`.calteria.pnd.PnDState
import `in`.calteria.pnd.data.PnDScreenData
import `in`.calteria.pnd.drivers.PnDTransientViewDriver
import app.config2.ConfigPreferences2
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class PndNewBindingUseCase(
    private val screenData: PnDScreenData,
    private val transientViewDriver: PnDTransientViewDriver,
    private val configPreferences:ConfigPreferences2
) : ObservableTransformer<Binding, PnDState> {

    /**
     * Guest mode is read from the preferences at each emission, so a change between bindings shows
     * up in the next initial state.
     */
    override fun apply(bindings: Observable<Binding>): ObservableSource<PnDState> =
        bindings.filter {
            it == Binding.NEW
        }.map {
            createInitialState(screenData)
        }
            .map {
                it.setGuestMode(configPreferences.isGuestMode)
            }
            .doOnNext {
                // This runs once per emitted state, and a null instruction sends nothing to the
                // driver.
                screenData.specialInstruction?.let {
                    transientViewDriver.setSpecialInstructions(it)
                }
            }

    private fun createInitialState(data: PnDScreenData): PnDState {
        // A parent task means this order repeats an earlier one, so both addresses must be present
        return if (data.parentTaskId != null) {
            // If either address is null here, the !! throws, and the map step ends the stream with
            // an error.
            val pickupSavedAddress = data.pickupAddress!!
            val pickupContact = data.pickupContact
            val deliverySavedAddress = data.deliveryAddress!!
            val deliveryContact = data.deliveryContact
            PnDState.withRepeat(
                pickupSavedAddress, pickupContact, deliverySavedAddress, deliveryContact,
                data.selectedPackageContents
            )
        } else {
            val pickupSavedAddress = data.pickupAddress
            val deliverySavedAddress = data.deliveryAddress
            val pickupContact = data.pickupContact
            val deliveryContact = data.deliveryContact
            // Only this branch passes the special instruction and the secure OTP flag into the
            // state; the repeat branch sets neither of them.
            PnDState.fromDB(
                pickupSavedAddress, deliverySavedAddress, pickupContact, deliveryContact,
                data.selectedPackageContents, data.specialInstruction
            ).setSecureOtpState(data.isSecureOtpEnabled)
        }
    }
}
