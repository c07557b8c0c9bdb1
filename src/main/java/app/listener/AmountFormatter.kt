/*
 * Formats amounts with at most one fractional digit, for example 12.0 as "12", and falls back to
 * "0" on ArithmeticException.
 */
package app.listener

import logging.CrashlyticsLogger
import java.text.DecimalFormat

object AmountFormatter {
    @JvmStatic
    fun formatAmount(amount: Double): String {
        return try {
            DecimalFormat("0.#").format(amount)
        } catch (e: ArithmeticException) {
            CrashlyticsLogger.recordError(e)
            "0"
        }
    }
}
