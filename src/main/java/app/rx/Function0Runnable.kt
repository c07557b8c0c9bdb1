package app.rx

import vf.a_2

/**
 * Adapts a no-argument lambda to a_2. Each run call invokes it once.
 */
internal class Function0Runnable(private val action: () -> Unit) : a_2 {
  override fun run() {
    action()
  }
}
