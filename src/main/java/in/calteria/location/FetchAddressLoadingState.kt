/*
 * An AddressSelectionUiState value that carries a single non-null map LatLng coordinate.
 */
package `in`.calteria.location

import com.google.android.gms.maps.model.LatLng

data class FetchAddressLoadingState(
    val latLng: LatLng
) : AddressSelectionUiState()
