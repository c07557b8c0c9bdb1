/*
 * A suspend callback for a picked LatLng that hands a FetchAddressForLatLng action to
 * fragment.isActivityLocationModelInitialized.
 */
package `in`.calteria.location

import com.google.android.gms.maps.model.LatLng

internal class LatLngSelectedHandler(
    private val fragment: NewLocationSelectionFragment
) : suspend (LatLng) -> Unit {
    override suspend fun invoke(lng: LatLng) {
        fragment.isActivityLocationModelInitialized(FetchAddressForLatLng(fragment, lng))
    }
}
