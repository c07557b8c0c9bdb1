package `in`.calteria.dunzomall

import logging.c_2
import kotlin.Unit

/**
 * Passes every search icon error unchanged to c_2.b.j.
 */
private object CalteriaMallActivitySearchIconErrorLogger : (Throwable) -> Unit by c_2.b::j
