/*
 * Error callback for Rx chains that passes each Throwable to CrashlyticsLogger's recordError.
 */
package com.calteria.store.sku

import logging.CrashlyticsLogger

internal object CartErrorLogger : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    CrashlyticsLogger.logger.recordError(error)
  }
}
