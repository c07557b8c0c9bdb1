/*
 * Decides whether to fetch the cash tab badge and turns the repository result into success only
 * when data is present. Guest mode and a daily page type both return an error before any network
 * call. Otherwise the last-clicked timestamp is passed to the repository.
 */
package `in`.calteria.homepage.usecase

import com.calteria.utils.AppHelpers
import `in`.calteria.base.Result
import `in`.calteria.dunzocashpage.referral.CalteriaCashTabBadgeResponse
import `in`.calteria.homepage.data.FetchCalteriaCashRequest
import `in`.calteria.homepage.repository.MainPageApiRepository
import `in`.calteria.splashScreen.domain.usecase.UseCaseContract
import javax.inject.Inject

class FetchCalteriaCashUsecase
@Inject
constructor(private val repository: MainPageApiRepository) :
    UseCaseContract<FetchCalteriaCashRequest, Result<CalteriaCashTabBadgeResponse?>> {

    override suspend fun execute(
        request: FetchCalteriaCashRequest
    ): Result<CalteriaCashTabBadgeResponse?> {
        val isCalteriaDaily = AppHelpers.isCalteriaDailyType(request.homeScreenABContext?.pageType)

        // Guest mode is checked first, so it wins even when the page is also daily. Its error
        // carries a message, while the daily case carries a null throwable.
        if (request.isGuestModeOn) {
            return Result.error(Throwable("Hide the calteria cash badge"))
        }else if (isCalteriaDaily) {
            return Result.error(null)
        }
        val timeSplit = request.calteriaCashLastClickedTimestamp


        val netWorkResult = repository.getCalteriaCashBadge(timeSplit)

        return when(netWorkResult.status) {
            Result.Status.SUCCESS -> {
                // A SUCCESS status with null data still becomes an error, so callers never get
                // success wrapping null.
                netWorkResult.data?.let {
                    Result.success(it)
                } ?: Result.error(netWorkResult.throwable)
            }
            else -> Result.error(netWorkResult.throwable)
        }
    }

}
