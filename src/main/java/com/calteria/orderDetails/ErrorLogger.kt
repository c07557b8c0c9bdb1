package com.calteria.orderDetails

import timber.log.Timber

/** Error logger for tracking. */
internal object ErrorLogger: (Throwable) -> Unit {
    /**
     * Wraps the throwable in a new RuntimeException before logging it as an error.
     */
    override fun invoke(t: Throwable) {
        Timber.e(RuntimeException(t))
    }

}
