package `in`.calteria.globalSearch.viewModel

import com.calteria.pojo.Addresses

// Effect
data class LocationUpdatedEffect(
    val updatedLocation: Addresses,
) : GlobalSearchEffect
