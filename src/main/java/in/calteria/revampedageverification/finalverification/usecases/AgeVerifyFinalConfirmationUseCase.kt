/*
 * Runs the final age confirmation by handing the screen data straight to the repository's
 * startAgeVerification and returning its wrapped result.
 */
package `in`.calteria.revampedageverification.finalverification.usecases

import `in`.calteria.revampedageverification.finalverification.data.models.AgeVerifyFinalConfirmationResponse
import `in`.calteria.revampedageverification.finalverification.repository.AgeVerifyFinalConfirmationRepository
import `in`.calteria.revampedageverification.finalverification.ui.AgeVerifyFinalConfirmationScreenData
import `in`.calteria.revampedageverification.finalverification.util.ResultWrapper
import javax.inject.Inject

class AgeVerifyFinalConfirmationUseCase @Inject constructor(
    private val repository: AgeVerifyFinalConfirmationRepository
) :
    BaseUseCase<AgeVerifyFinalConfirmationScreenData, ResultWrapper<AgeVerifyFinalConfirmationResponse>> {
    /**
     * Adds no mapping or error handling, so whatever the repository returns or throws reaches the
     * caller as is.
     */
    override suspend fun execute(
        data: AgeVerifyFinalConfirmationScreenData
    ): ResultWrapper<AgeVerifyFinalConfirmationResponse> {
        return repository.startAgeVerification(data)
    }
}
