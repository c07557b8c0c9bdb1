/*
 * Function object that records each Throwable it receives through CrashlyticsLogger.logger; used
 * on the flagged sku-cart sync.
 */
package app.cart

import logging.CrashlyticsLogger

object PopulateErrorLogger : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    CrashlyticsLogger.logger.recordError(error)
  }
}
