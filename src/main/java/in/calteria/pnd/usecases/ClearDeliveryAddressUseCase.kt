/*
 * Clears the drop address in the in-memory state and in the stored cart. Each intention is paired
 * with the latest timeline state. The stored clear is launched as a coroutine, and the cleared
 * state is returned at once without waiting for the stored result, which is only logged.
 */
package `in`.calteria.pnd.usecases

import `in`.calteria.globalCart.DatabaseResponseStatus
import `in`.calteria.globalCart.pndCart.PndCartItemRepo
import `in`.calteria.pnd.ClearDeliveryAddressIntention
import `in`.calteria.pnd.PnDState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger

class ClearDeliveryAddressUseCase(
    val timeline: Observable<PnDState>,
    val uid: String,
    val pndCartItemRepo: PndCartItemRepo?,
    val coroutineScope: CoroutineScope
) : ObservableTransformer<ClearDeliveryAddressIntention, PnDState> {

    override fun apply(upstream: Observable<ClearDeliveryAddressIntention>): ObservableSource<PnDState> =
        upstream.withLatestFrom(
            timeline,
            BiFunction<ClearDeliveryAddressIntention, PnDState, PnDState> { _, state ->
                updateDeliveryAddressInDB(pndCartItemRepo)
                // The returned state does not depend on whether the stored clear succeeds. With a
                // null repo, only the state is cleared.
                state.clearDropAddress()
            }
        )


    private fun updateDeliveryAddressInDB(pndCartItemRepo: PndCartItemRepo?) {
        coroutineScope.launch {
            pndCartItemRepo?.let {
                val clearAddressResponse =
                    it.clearDropAddress(uid)
                // Success needs a SUCCESS status and data equal to true. Null or false data is
                // logged as an error.
                if (clearAddressResponse.status == DatabaseResponseStatus.SUCCESS && clearAddressResponse.data == true) {
                    CrashlyticsLogger.logger.info("Successfully cleared Drop address")
                } else {
                    CrashlyticsLogger.logger.error("Error in clearing the Drop address")
                }
            }
        }
    }
}
