package `in`.calteria.dunzomall

import logging.c_2
import kotlin.Unit

/**
 * Passes every search bar error unchanged to c_2.b.j.
 */
private object CalteriaMallActivitySearchBarErrorLogger : (Throwable) -> Unit by c_2.b::j
