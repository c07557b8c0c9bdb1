package `in`.calteria.customPage

import io.reactivex.disposables.CompositeDisposable

/**
 * Each call builds a new CompositeDisposable, so no two callers share one.
 */
private object CustomPageActivityCompositeDisposable : () -> CompositeDisposable {
    override fun invoke() = CompositeDisposable()
}
