/*
 * A HomeEvent that wraps one GrabDefenceResponse; its equality and hashCode follow the response's
 * own equality.
 */
package `in`.calteria.homepage.components

import `in`.calteria.grabDefence.retrofit.GrabDefenceResponse

data class GrabApiSuccessEvent(val response: GrabDefenceResponse) : HomeEvent
