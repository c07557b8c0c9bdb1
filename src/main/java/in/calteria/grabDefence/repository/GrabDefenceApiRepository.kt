package `in`.calteria.grabDefence.repository

import cf.u_2
import `in`.calteria.grabDefence.retrofit.GrabDefenceApi
import `in`.calteria.grabDefence.retrofit.GrabDefenceRequest
import `in`.calteria.grabDefence.retrofit.GrabDefenceResponse

class GrabDefenceApiRepository(private val grabDefenceApi: GrabDefenceApi) {

    fun getGrabDefenceEventToken(
        grabDefenceRequest: GrabDefenceRequest
    ): u_2<GrabDefenceResponse> {
        // Passes the request to the API unchanged and returns its result as is; nothing is cached
        // or retried here.
        return grabDefenceApi.getGrabDefenceToken(grabDefenceRequest = grabDefenceRequest)
    }
}
