package `in`.calteria.pillion.bookmyride

import logging.CrashlyticsLogger

/**
 * Forwards every print call, with its tag, to CrashlyticsLogger.infoTagged.
 */
class DefaultLogger : Logger {
    override fun print(TAG: String, message: String) = CrashlyticsLogger.infoTagged(TAG, message)
}
