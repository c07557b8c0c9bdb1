/*
 * Exposes the repository's aux-config fetch through UseCaseContract, taking Unit because the call
 * needs no input.
 */
package `in`.calteria.auxServerConfiguration.domain.usecase

import `in`.calteria.auxServerConfiguration.data.model.AuxConfigResponse
import `in`.calteria.auxServerConfiguration.domain.repository.AuxConfigRepository
import `in`.calteria.base.Result
import `in`.calteria.splashScreen.domain.usecase.UseCaseContract

import javax.inject.Inject

class AuxConfigUseCase @Inject constructor(
    private val auxConfigRepository: AuxConfigRepository
) : UseCaseContract<Unit, Result<AuxConfigResponse>> {

    /**
     * Returns the repository's Result unchanged. Its storage side effects all happen inside
     * getAuxConfig.
     */
    override suspend fun execute(params: Unit): Result<AuxConfigResponse> {
        return auxConfigRepository.getAuxConfig()
    }
}
