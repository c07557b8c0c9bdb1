/*
 * Function object that records each Throwable it receives through CrashlyticsLogger.logger; used
 * on the plain-insert write.
 */
package app.cart

import logging.CrashlyticsLogger

object UpdateErrorLogger : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    CrashlyticsLogger.logger.recordError(error)
  }
}
