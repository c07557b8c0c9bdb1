/*
 * Function object that records each Throwable it receives through CrashlyticsLogger.logger; used
 * on the quantity-add write.
 */
package app.cart

import logging.CrashlyticsLogger

object AddErrorLogger : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    CrashlyticsLogger.logger.recordError(error)
  }
}
