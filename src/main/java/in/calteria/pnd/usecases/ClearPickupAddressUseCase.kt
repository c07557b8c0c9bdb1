/*
 * Clears the pickup address in the in-memory state and in the stored cart. Each intention is
 * paired with the latest timeline state. The stored clear is launched as a coroutine, and the
 * cleared state is returned at once without waiting for the stored result, which is only logged.
 */
package `in`.calteria.pnd.usecases

import `in`.calteria.globalCart.DatabaseResponseStatus
import `in`.calteria.globalCart.pndCart.PndCartItemRepo
import `in`.calteria.pnd.ClearPickupAddressIntention
import `in`.calteria.pnd.PnDState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger

class ClearPickupAddressUseCase(
    val timeline: Observable<PnDState>,
    val uid: String,
    val pndCartItemRepo: PndCartItemRepo?,
    val coroutineScope: CoroutineScope
) : ObservableTransformer<ClearPickupAddressIntention, PnDState> {

    override fun apply(upstream: Observable<ClearPickupAddressIntention>): ObservableSource<PnDState> =
        upstream.withLatestFrom(
            timeline,
            BiFunction<ClearPickupAddressIntention, PnDState, PnDState> { _, state ->
                updatePickupAddressInDB(pndCartItemRepo)
                // The returned state does not depend on whether the stored clear succeeds. With a
                // null repo, only the state is cleared.
                state.clearPickupAddress()
            }
        )


    private fun updatePickupAddressInDB(pndCartItemRepo: PndCartItemRepo?) {
        coroutineScope.launch {
            pndCartItemRepo?.let {
                val clearAddressResponse =
                    it.clearPickupAddress(uid)
                // Success needs a SUCCESS status and data equal to true. Null or false data is
                // logged as an error.
                if (clearAddressResponse.status == DatabaseResponseStatus.SUCCESS && clearAddressResponse.data == true) {
                    CrashlyticsLogger.logger.info("Successfully cleared pickup address")
                } else {
                    CrashlyticsLogger.logger.error("Error in clearing the pickup address")
                }
            }
        }
    }
}
