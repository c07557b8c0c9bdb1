/*
 * Runs the supplied reset action, then logs a cart alert click tagged "Cancel".
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

class StoreCategoryRevampActivityCancelAction(
    private val resetAction: () -> Unit,
    private val activity: StoreCategoryRevampActivity,
) : () -> Unit {
    override fun invoke() {
        resetAction()
        activity.logCartAlertClickedEvent("Cancel")
    }
}
