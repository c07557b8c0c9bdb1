package `in`.calteria.home

import io.reactivex.functions.Consumer
import g.a.a_2

/**
 * Consumer for getCalteriaCashBadge errors; it only logs, tagging the error with the API name.
 */
object CalteriaCashBadgeErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        a_2.a(error, "getCalteriaCashBadge API")
    }
}
