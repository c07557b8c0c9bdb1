/*
 * Runs the fragment's input validation and reports the complete address as confirmed to the
 * selection view model only if validation passes.
 */
package `in`.calteria.location

internal class CompleteSelectionValidated(
    private val fragment: NewLocationSelectionFragment
) : () -> Unit {
    override fun invoke() {
        if (fragment.validateInputDetails()) {
            fragment.locationSelectionViewModel.onCompleteAddressConfirmed()
        }
    }
}
