package `in`.calteria.globalSearch

import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Emits after a 100ms delay when the search input is empty, otherwise emits nothing.
 */
internal val ShortDelayQueryFunction: (String) -> ObservableSource<*> = {
    if (it.isEmpty())
        Observable.timer(100L, TimeUnit.MILLISECONDS)
    else
        Observable.empty<Any>()
}
