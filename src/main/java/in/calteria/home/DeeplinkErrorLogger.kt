package `in`.calteria.home

import io.reactivex.functions.Consumer
import g.a.a_2

/**
 * Consumer for getDeeplinkData errors; it only logs, passing the error to a_2.a tagged with the
 * API name.
 */
object DeeplinkErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        a_2.a(error, "getDeeplinkData API")
    }
}
