package observable

import io.reactivex.Observer
import io.reactivex.Observable

/**
 * An observable that emits its current [value] to each observer right after subscribing it.
 * Calling [asObservable] returns an observable that skips this initial value.
 */
abstract class ValueObservable<T> : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        // The listener is attached before value is read, so a change landing between the two steps
        // is still delivered rather than lost.
        subscribeListener(observer)
        observer.onNext(value)
    }

    abstract val value: T

    fun asObservable(): Observable<T> {
        return SourceObservable()
    }

    inner class SourceObservable: Observable<T>(){
        override fun subscribeActual(observer: Observer<in T>) {
            this@ValueObservable.subscribeListener(observer)
        }
    }

    abstract fun subscribeListener(onNext: Observer<in T>)
}
