package `in`.calteria.dunzomall

import timber.log.Timber
import kotlin.Unit

/**
 * Passes every search icon error unchanged to Timber.e.
 */
private object CalteriaMallActivitySearchIconErrorLogger : (Throwable) -> Unit by Timber.Forest::e
