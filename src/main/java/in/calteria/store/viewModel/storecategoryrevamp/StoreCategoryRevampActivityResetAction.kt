/*
 * Forwards each invocation to the wrapped reset action and adds nothing.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

class StoreCategoryRevampActivityResetAction(
    private val resetAction: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        resetAction()
    }
}
