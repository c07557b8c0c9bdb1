/*
 * Defines a handler that reports a throwable to Crashlytics as a warning.
 */
package listing

import logging.CrashlyticsLogger

val ErrorReporter = { it: Throwable ->
    CrashlyticsLogger.warnWithThrowable(it.message ?: "it.message", it)
}
