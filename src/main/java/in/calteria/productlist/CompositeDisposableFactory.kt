package `in`.calteria.productlist

import io.reactivex.disposables.CompositeDisposable

/**
 * Returns a fresh CompositeDisposable on each call; a disposed composite at once disposes anything
 * added to it later, so it cannot be reused.
 */
val CompositeDisposableFactory = {
    CompositeDisposable()
}
