/*
 * Error callback that logs a failed order fetch at debug level.
 */
package `in`.calteria.homepage.components.effects

import logging.AppLogger

internal val GlobalCartStaleLogger: (Throwable) -> Unit = { it:Throwable-> AppLogger.d("HomeEffectHandler", "cart is not stale $it") }
