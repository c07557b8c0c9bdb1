/*
 * Asks the view model to save or update the given address. It uses "VERIFICATION" as the last
 * argument when the fragment is in the verify flow, and "UPDATE" otherwise.
 */
package `in`.calteria.location

import com.calteria.pojo.Addresses

internal class SaveSelectedLocation(
    private val selectedAddress: Addresses,
    private val fragment: NewLocationSelectionFragment
) : (SelectLocationOnMapViewModel) -> Unit {
    override fun invoke(viewModel: SelectLocationOnMapViewModel) {
        viewModel.saveOrUpdateLocation(
            selectedAddress,
            true,
            1,
            if (fragment.isFromVerifyFlow) {
                "VERIFICATION"
            } else {
                "UPDATE"
            }
        )
    }
}
