/*
 * Toggles the secure OTP flag for a cart item. Each OtpSelectedIntention is paired with the latest
 * PnDState, and setSecureOtpState turns that state into the one emitted. Meanwhile updateOtpValue
 * writes the same flag to the cart item stored under uid inside coroutineScope. The emitted state
 * does not wait for that write, so the screen shows the new value even if the fetch or insert
 * fails; those outcomes are only logged.
 */
package `in`.calteria.pnd.usecases

import `in`.calteria.globalCart.DatabaseResponseStatus
import `in`.calteria.globalCart.pndCart.PndCartItemRepo
import `in`.calteria.pnd.OtpSelectedIntention
import `in`.calteria.pnd.PnDState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class SecureOtpUseCase(
    private val timeline: Observable<PnDState>,
    private val uid: String,
    private val pndCartItemRepo: PndCartItemRepo?,
    private val coroutineScope: CoroutineScope
) : ObservableTransformer<OtpSelectedIntention, PnDState> {

    companion object {
        private val TAG = SecureOtpUseCase::class.java.simpleName
    }

    override fun apply(intentions: Observable<OtpSelectedIntention>): ObservableSource<PnDState> {
        // Intentions arriving before timeline's first emission are dropped, so neither the state
        // nor the stored flag changes for them.
        return intentions.withLatestFrom(timeline) { secureOtpIntention, pndState ->
            pndCartItemRepo?.let {
                updateOtpValue(it, secureOtpIntention)
            }
            pndState.setSecureOtpState(secureOtpIntention.isSecureOtpEnabled)
        }
    }

    private fun updateOtpValue(pndCartItemRepo: PndCartItemRepo, intention: OtpSelectedIntention) {
        coroutineScope.launch {
            val databaseResponse = pndCartItemRepo.fetch(uid)
            if (databaseResponse.status != DatabaseResponseStatus.SUCCESS || databaseResponse.data == null) {
                CrashlyticsLogger.logger.info("$TAG, pndCartItem not found with given uid-$uid")
                return@launch
            }
            // The fetched item is copied with only isSecureOtpEnabled replaced, then inserted
            // again.
            val updatePndCartItem = databaseResponse.data!!.copy(
                isSecureOtpEnabled = intention.isSecureOtpEnabled
            )
            val insertDbResponse = pndCartItemRepo.insert(updatePndCartItem)
            if (insertDbResponse.status == DatabaseResponseStatus.SUCCESS) {
                CrashlyticsLogger.logger.info("$TAG, Successfully updated the otp value-${intention.isSecureOtpEnabled}")
            } else {
                CrashlyticsLogger.logger.warnWithThrowable(TAG, insertDbResponse.throwable)
            }
        }
    }
}
