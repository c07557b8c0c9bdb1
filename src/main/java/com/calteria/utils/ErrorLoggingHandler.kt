/*
 * Usable as a (Throwable) -> Unit error callback, passing each error to AppLogger.e.
 */
package com.calteria.utils

import logging.AppLogger

object ErrorLoggingHandler : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    AppLogger.e(e)
  }
}
