package `in`.calteria.dunzomall

import timber.log.Timber
import kotlin.Unit

/**
 * Passes every search bar error unchanged to Timber.e.
 */
private object CalteriaMallActivitySearchBarErrorLogger : (Throwable) -> Unit by Timber.Forest::e
