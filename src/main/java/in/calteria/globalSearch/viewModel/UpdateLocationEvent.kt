/*
 * Carries a non-null Addresses value, updatedLocation, as a GlobalSearchEvent payload.
 */
package `in`.calteria.globalSearch.viewModel

import com.calteria.pojo.Addresses

data class UpdateLocationEvent(
    val updatedLocation: Addresses,
) : GlobalSearchEvent
