package app.rx

import io.reactivex.functions.Action

/**
 * Adapts a no-argument lambda to Action. Each run call invokes it once.
 */
internal class Function0Runnable(private val action: () -> Unit) : Action {
  override fun run() {
    action()
  }
}
