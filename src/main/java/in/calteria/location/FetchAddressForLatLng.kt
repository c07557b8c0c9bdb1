/*
 * Chooses how an address is obtained for a picked map position. By default it asks the view model
 * to reverse-geocode the position. When the fragment's skipReverseGeocode flag is set, the flag is
 * reset and a pre-filled address, if present, is reported as fetched instead.
 */
package `in`.calteria.location

import com.google.android.gms.maps.model.LatLng

internal class FetchAddressForLatLng(
    private val fragment: NewLocationSelectionFragment,
    private val lng: LatLng
) : (SelectLocationOnMapViewModel) -> Unit {
    override fun invoke(viewModel: SelectLocationOnMapViewModel) {
        if (!fragment.skipReverseGeocode) viewModel.fetchAdress(lng)
        else {
            // The skip flag is cleared before branching, so it affects only one position; the next
            // position is geocoded again.
            fragment.skipReverseGeocode = false
            if (fragment.preFilledAddress != null){
                // Reports through the fragment's activityLocationViewModel, not the view model
                // passed in.
                fragment.activityLocationViewModel.setFetchAddressSuccess(
                    fragment.preFilledAddress!!
                )
            }
            else viewModel.fetchAdress(lng)
        }
    }
}
