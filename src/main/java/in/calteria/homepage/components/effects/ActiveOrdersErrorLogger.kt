/*
 * Logs throwables from the active orders fetch at Timber's error level.
 */
package `in`.calteria.homepage.components.effects

import timber.log.Timber

internal object ActiveOrdersErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }
}
