/*
 * Debug-logs a failed sampling cart item update to Crashlytics, including the error's string form.
 */
package `in`.calteria.checkout.components.effects

import logging.CrashlyticsLogger

object SamplingCartItemsUpdateErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        CrashlyticsLogger.debug("CheckoutEffectHandler - Something went wrong in updation of sampling cart item - $e")
    }
}
