package `in`.calteria.globalSearch

import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.ObservableSource

/** Lambda function to debounce the user search input */
internal val DebounceQueryFunction: (String) -> ObservableSource<*> = {
    if (it.isEmpty())
        Observable.empty<Any>()
    else
        Observable.timer(300L, TimeUnit.MILLISECONDS)
}
