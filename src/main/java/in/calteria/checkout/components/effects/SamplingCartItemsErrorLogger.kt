/*
 * Error callback that logs a failed sampling cart items fetch to Crashlytics, including the
 * throwable's string form.
 */
package `in`.calteria.checkout.components.effects

import logging.CrashlyticsLogger

internal object SamplingCartItemsErrorLogger : (Throwable) -> Unit by ({
    CrashlyticsLogger.log("CheckoutEffectHandler - Error in fetching sampling cart items from database - $it")
})
