/*
 * Thin data source that forwards the starting-page request to the injected Retrofit API and
 * returns the raw Response unchanged.
 */
package `in`.calteria.revampedageverification.data.remote

import `in`.calteria.revampedageverification.data.remotemodels.AgeVerificationInitResponse
import `in`.calteria.revampedageverification.model.AgeVerificationInitialPageRequestData
import javax.inject.Inject
import retrofit2.Response

class AgeVerificationRemoteDS @Inject constructor(val api: AgeVerificationApi) {

    /**
     * Non-success HTTP replies also come back as a Response here, and AgeVerificationRepository
     * turns them into a Result.
     */
    suspend fun getAgeVerificationPage(data: AgeVerificationInitialPageRequestData): Response<AgeVerificationInitResponse> =
        api.getAgeVerificationPage(data)
}
