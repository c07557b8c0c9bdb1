package `in`.calteria.store.viewModel.storeCategoryPage

import tf.b_2

internal object CompositeDisposableInitializer : () -> b_2 {
  /**
   * Each call builds a new b_2, so callers never share one instance.
   */
  override fun invoke() = b_2()
}
