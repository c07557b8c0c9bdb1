package `in`.calteria.store

import io.reactivex.disposables.CompositeDisposable

/**
 * Each invoke builds a new CompositeDisposable, so two callers never share one instance.
 */
private object CompositeDisposableFactory : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
