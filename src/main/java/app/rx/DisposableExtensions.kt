package app.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Hands the receiver to compositeDisposable.add, then returns it for chaining.
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
  compositeDisposable.add(this)
  return this
}
