/*
 * Returns a new, empty CompositeDisposable on every call, so no instance is reused.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

import io.reactivex.disposables.CompositeDisposable

object StoreCategoryRevampActivityTooltipDisposableFactory : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
