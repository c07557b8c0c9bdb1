/*
 * Applied to a view model, marks the location permission check as granted.
 */
package `in`.calteria.location

object CheckLocationPermissionAction : (SelectLocationOnMapViewModel) -> Unit {
    override fun invoke(viewModel: SelectLocationOnMapViewModel) {
        viewModel.setCheckLocationPermissionGranted(true)
    }
}
