/*
 * Reports to the fragment's selection view model that the other-stores location was confirmed.
 */
package `in`.calteria.location

internal class OtherStoresConfirmed(
    private val fragment: NewLocationSelectionFragment
) : () -> Unit {
    override fun invoke() {
        fragment.locationSelectionViewModel.onOtherStoresLocationConfirmed()
    }
}
