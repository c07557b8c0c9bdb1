/*
 * Tells the view model that GPS services were granted, passing the activity's GPS request code.
 */
package `in`.calteria.location

internal class GpsGrantedAction(private val activity: SelectLocationOnMapActivity): (SelectLocationOnMapViewModel) -> Unit {
    override fun invoke(viewModel: SelectLocationOnMapViewModel) {
        viewModel.setGpsServicesGranted(activity.gpsTurnedOnRequestCode)
    }
}
