/*
 * A HomeEffect that carries one GrabScanPlaceType; being a data class, two effects are equal when
 * their place types are equal.
 */
package `in`.calteria.homepage.components

import `in`.calteria.grabDefence.retrofit.GrabScanPlaceType

data class CallGrabDefenceApiEffect(
    val grabScanPlaceType: GrabScanPlaceType
) : HomeEffect
