package `in`.calteria.globalSearch

import io.reactivex.Observable
import io.reactivex.ObservableSource

/** Wraps the user search input in an observable */
internal val JustQueryFunction: (String) -> ObservableSource<*> = { query ->
    Observable.just(query)
}
