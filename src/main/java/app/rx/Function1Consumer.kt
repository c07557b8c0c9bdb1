package app.rx

import io.reactivex.functions.Consumer

/**
 * Adapts a one-argument lambda to Consumer. accept forwards t unchanged.
 */
internal class Function1Consumer<T>(private val action: (T) -> Unit) : Consumer<T> {
  override fun accept(t: T) {
    action(t)
  }
}
