package `in`.calteria.home

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Consumer for getCalteriaCashBadge errors; it only logs, tagging the error with the API name.
 */
object CalteriaCashBadgeErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.d(error, "getCalteriaCashBadge API")
    }
}
