/*
 * Runs a guest login by passing the request straight to the repository and returning its Result
 * unchanged. The class is open, so it can be subclassed.
 */
package `in`.calteria.deferredregistration.getauth.domain

import `in`.calteria.base.Result
import `in`.calteria.deferredregistration.getauth.data.model.GuestAuthResponse
import `in`.calteria.deferredregistration.getauth.data.repository.GuestAuthRepositoryContract
import `in`.calteria.splashScreen.domain.usecase.UseCaseContract

open class GuestAuthUseCase(private val repositoryContract: GuestAuthRepositoryContract)
    : UseCaseContract<GuestAuthRequest, Result<GuestAuthResponse>> {

    override suspend fun execute(request: GuestAuthRequest): Result<GuestAuthResponse> {
        return repositoryContract.getGuestAuth(request)
    }
}
