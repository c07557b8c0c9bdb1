/*
 * Hides the dialog on whichever view model this action is invoked with.
 */
package `in`.calteria.location

internal object DismissDialogAction: (SelectLocationOnMapViewModel) -> Unit {
    override fun invoke(viewModel: SelectLocationOnMapViewModel) {
        viewModel.setShowDialog(false)
    }
}
