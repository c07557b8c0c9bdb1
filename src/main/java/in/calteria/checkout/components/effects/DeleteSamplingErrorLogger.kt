/*
 * Writes the given throwable to the crash log, prefixed as a sampling error.
 */
package `in`.calteria.checkout.components.effects

import logging.CrashlyticsLogger

internal object DeleteSamplingErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        CrashlyticsLogger.log("Sampling error $it")
    }
}
