/*
 * Callback that only runs the supplied reset action, with no logging.
 */
package `in`.calteria.store.viewModel.storeCategoryPage

internal class ShowGlobalCartBottomSheetDismiss(private val resetAction: () -> Unit) : () -> Unit {
  override fun invoke() {
    resetAction.invoke()
  }
}
