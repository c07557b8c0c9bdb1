package `in`.calteria.home

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Consumer for getDeeplinkData errors; it only logs, passing the error to Timber.d tagged with the
 * API name.
 */
object DeeplinkErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.d(error, "getDeeplinkData API")
    }
}
