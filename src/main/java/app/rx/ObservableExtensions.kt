package app.rx

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Subscribes with onNext only; an error ends the stream quietly instead of reaching RxJava's
 * global error handler.
 */
fun <T> Observable<T>.subscribeAndIgnoreError(onNext: (T) -> Unit): Disposable =
    subscribe({ onNext(it) }, { })
