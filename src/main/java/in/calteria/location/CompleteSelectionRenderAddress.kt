/*
 * When the fragment has a selected address, passes it to the fragment's address-success renderer;
 * with no selected address it does nothing.
 */
package `in`.calteria.location

internal class CompleteSelectionRenderAddress(
    private val fragment: NewLocationSelectionFragment
) : () -> Unit {
    override fun invoke() {
        fragment.selectedAddress?.let { fragment.renderFetchAddressSuccessState(it) }
    }
}
