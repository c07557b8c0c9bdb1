package `in`.calteria.store.viewModel.storeCategoryPage

import io.reactivex.disposables.CompositeDisposable

internal object CompositeDisposableInitializer : () -> CompositeDisposable {
  /**
   * Each call builds a new CompositeDisposable, so callers never share one instance.
   */
  override fun invoke() = CompositeDisposable()
}
