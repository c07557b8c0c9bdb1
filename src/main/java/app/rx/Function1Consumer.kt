package app.rx

import vf.g_2

/**
 * Adapts a one-argument lambda to g_2. accept forwards t unchanged.
 */
internal class Function1Consumer<T>(private val action: (T) -> Unit) : g_2<T> {
  override fun accept(t: T) {
    action(t)
  }
}
