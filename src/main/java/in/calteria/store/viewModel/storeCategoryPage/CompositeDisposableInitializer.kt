package `in`.calteria.store.viewModel.storeCategoryPage

import io.reactivex.disposables.CompositeDisposable

internal object CompositeDisposableInitializer : () -> CompositeDisposable {
  /**
   * Each call builds a new b_2, so callers never share one instance.
   */
  override fun invoke() = CompositeDisposable()
}
