/*
 * Serves as a (Throwable) -> Unit function that sends each throwable to AppLogger.e.
 */
package com.calteria.store

import logging.AppLogger

object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AppLogger.e(throwable)
    }
}
