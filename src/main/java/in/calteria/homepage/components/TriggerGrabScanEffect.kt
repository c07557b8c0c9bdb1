/*
 * A HomeEffect that wraps one GrabDefenceResponse; whether two effects are equal depends on how
 * the response type defines equality.
 */
package `in`.calteria.homepage.components

import `in`.calteria.grabDefence.retrofit.GrabDefenceResponse

data class TriggerGrabScanEffect(
    val response: GrabDefenceResponse
) : HomeEffect
