/*
 * A HomeEvent that holds one GrabScanPlaceType; being a data class, two events with equal place
 * types compare equal.
 */
package `in`.calteria.homepage.components

import `in`.calteria.grabDefence.retrofit.GrabScanPlaceType

data class FetchGrabTokenEvent(
    val grabScanPlaceType: GrabScanPlaceType
) : HomeEvent
