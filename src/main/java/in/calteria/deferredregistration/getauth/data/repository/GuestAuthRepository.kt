/*
 * Requests a guest session through GuestAuthApi and wraps the outcome in Result using the
 * inherited getResult. The endpoint is resolved against the auth base URL held by
 * InMemoryServerConfigRouter.
 */
package `in`.calteria.deferredregistration.getauth.data.repository

import `in`.calteria.base.BaseApiSource
import `in`.calteria.base.Result
import `in`.calteria.deferredregistration.getauth.data.api.GuestAuthApi
import `in`.calteria.deferredregistration.getauth.data.model.GuestAuthResponse
import `in`.calteria.deferredregistration.getauth.domain.GuestAuthRequest
import `in`.calteria.dns.data.InMemoryServerConfigRouter
import javax.inject.Inject

class GuestAuthRepository @Inject constructor (
    private val api: GuestAuthApi
) : BaseApiSource(), GuestAuthRepositoryContract {

    override suspend fun getGuestAuth(
        request: GuestAuthRequest
    ): Result<GuestAuthResponse> =
        getResult {
            // The URL is built inside the getResult block, so it is resolved again on every call
            // rather than once at construction.
            val url = InMemoryServerConfigRouter.getAuthBaseUrl("/api/gateway/proxy/auth/v0/sessions/guest")
            api.getGuestAuth(url, request)
        }
}
