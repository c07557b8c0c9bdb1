package com.calteria.utils

import timber.log.Timber

/**
 * Error handler for Rx streams, passed as FunctionConsumer(ErrorLogger): a Throwable is logged with
 * its stack trace, anything else as text. Nothing is rethrown.
 */
object ErrorLogger : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        if (error is Throwable) {
            Timber.e(error)
        } else {
            Timber.e("Stream error: %s", error)
        }
    }
}
