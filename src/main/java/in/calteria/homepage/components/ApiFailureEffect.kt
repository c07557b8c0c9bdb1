/*
 * Home effect raised on API failure, carrying a possibly null current location.
 */
package `in`.calteria.homepage.components

import `in`.calteria.homepage.network.api.HomeScreenRequest

data class ApiFailureEffect(
    val currentLocation :HomeScreenRequest.CurrentLocation?
) : HomeEffect
