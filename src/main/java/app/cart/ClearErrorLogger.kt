/*
 * Function object that records each Throwable it receives through CrashlyticsLogger.logger; used
 * on the no-flag sku-cart sync.
 */
package app.cart

import logging.CrashlyticsLogger

object ClearErrorLogger : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    CrashlyticsLogger.logger.recordError(error)
  }
}
