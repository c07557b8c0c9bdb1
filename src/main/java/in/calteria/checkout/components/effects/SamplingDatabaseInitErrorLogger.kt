/*
 * Error callback that logs a sampling database initialization failure to Crashlytics, including
 * the throwable's string form.
 */
package `in`.calteria.checkout.components.effects

import logging.CrashlyticsLogger

internal object SamplingDatabaseInitErrorLogger : (Throwable) -> Unit by ({
    CrashlyticsLogger.log("CheckoutEffectHandler - Unable to initialize sampling database - $it")
})
