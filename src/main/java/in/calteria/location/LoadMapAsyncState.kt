package `in`.calteria.location

import com.google.android.gms.maps.model.LatLng

/**
 * An AddressSelectionUiState value holding a LatLng that may be null.
 */
data class LoadMapAsyncState(val latLng: LatLng?) : AddressSelectionUiState()
