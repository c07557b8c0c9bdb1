/*
 * Runs the supplied reset action, then logs a "Cancel" cart-alert click on the activity.
 */
package `in`.calteria.store.viewModel.storeCategoryPage

internal class ShowGlobalCartBottomSheetCancel(
    private val resetAction: () -> Unit,
    private val activity: StoreCategoryActivity
) : () -> Unit {
  override fun invoke() {
    resetAction.invoke()
    activity.logCartAlertClickedEvent("Cancel")
  }
}
