package error.reporting

import logging.CrashlyticsLogger

/**
 * Sends a caught error to the crash log, where it is kept without ending the app.
 */
object ErrorReporter {

    @JvmStatic
    fun report(throwable: Throwable?) {
        CrashlyticsLogger.recordThrowable(throwable)
    }
}
