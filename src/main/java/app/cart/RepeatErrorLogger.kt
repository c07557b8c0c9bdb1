/*
 * Function object that records each Throwable it receives through CrashlyticsLogger.logger; used
 * on the repeat sku-cart sync.
 */
package app.cart

import logging.CrashlyticsLogger

object RepeatErrorLogger : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    CrashlyticsLogger.logger.recordError(error)
  }
}
