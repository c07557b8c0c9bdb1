/*
 * Fetches the starting page of the age verification flow: the request data goes to the remote data
 * source, and its Response comes back through the inherited result helper.
 */
package `in`.calteria.revampedageverification.data

import `in`.calteria.base.BaseApiSource
import `in`.calteria.base.Result
import `in`.calteria.revampedageverification.data.remote.AgeVerificationRemoteDS
import `in`.calteria.revampedageverification.data.remotemodels.AgeVerificationInitResponse
import `in`.calteria.revampedageverification.model.AgeVerificationInitialPageRequestData
import javax.inject.Inject

class AgeVerificationRepository @Inject constructor(val remoteDS: AgeVerificationRemoteDS) :
    BaseApiSource() {

    suspend fun getAgeVerificationStartingPage(data: AgeVerificationInitialPageRequestData): Result<AgeVerificationInitResponse> {
        // The call is passed as a lambda, so getResult from BaseApiSource decides when it runs and
        // how its Response becomes a Result.
        return getResult { remoteDS.getAgeVerificationPage(data) }
    }
}
