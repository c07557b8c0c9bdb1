/*
 * Wraps GrabDefenceApi in a single repository call that passes the request through unchanged and
 * returns the API's Single as is, with no mapping or error handling added.
 */
package `in`.calteria.grabDefence.repository

import io.reactivex.Single
import `in`.calteria.grabDefence.retrofit.GrabDefenceApi
import `in`.calteria.grabDefence.retrofit.GrabDefenceRequest
import `in`.calteria.grabDefence.retrofit.GrabDefenceResponse

class GrabDefenceApiRepository(private val grabDefenceApi: GrabDefenceApi) {

    fun getGrabDefenceEventToken(
        grabDefenceRequest: GrabDefenceRequest
    ): Single<GrabDefenceResponse> {
        return grabDefenceApi.getGrabDefenceToken(grabDefenceRequest)
    }
}
