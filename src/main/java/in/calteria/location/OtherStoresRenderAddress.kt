/*
 * When the fragment has a selected address, passes it to the address-success renderer; otherwise
 * does nothing.
 */
package `in`.calteria.location

internal class OtherStoresRenderAddress(
    private val fragment: NewLocationSelectionFragment
) : () -> Unit {
    override fun invoke() {
        fragment.selectedAddress?.let { fragment.renderFetchAddressSuccessState(it) }
    }
}
