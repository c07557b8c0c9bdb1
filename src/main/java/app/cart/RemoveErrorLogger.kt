/*
 * Function object that records each Throwable it receives through CrashlyticsLogger.logger; used
 * on the cart-row delete.
 */
package app.cart

import logging.CrashlyticsLogger

object RemoveErrorLogger : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    CrashlyticsLogger.logger.recordError(error)
  }
}
