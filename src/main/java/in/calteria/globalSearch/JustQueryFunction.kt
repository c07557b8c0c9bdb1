package `in`.calteria.globalSearch

import rx.Observable
import rx.ObservableSource

/** Wraps the user search input in an observable */
internal val JustQueryFunction: (String) -> ObservableSource<*> = { query ->
    Observable.just(query)
}
