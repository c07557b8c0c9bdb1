/*
 * Debug-logs an item-rank update error's message to Crashlytics; a null message logs as empty
 * text.
 */
package `in`.calteria.checkout.components.effects

import logging.CrashlyticsLogger

object UpdateItemsRankErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        CrashlyticsLogger.debug(e.message ?: "")
    }
}
