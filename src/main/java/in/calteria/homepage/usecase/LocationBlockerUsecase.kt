/*
 * Sorts the location state into a ResultLocationBlocker by checking conditions in priority order.
 * First comes a manually chosen address or an UPDATED blocker state, then the app-update blocker
 * flag, then GPS and permission together. Every branch returns success. Only the final fallback
 * reads saved addresses from the repository, to show alongside the blocker.
 */
package `in`.calteria.homepage.usecase

import `in`.calteria.base.Result
import `in`.calteria.homepage.data.LocationBlockerCheckCapsule
import `in`.calteria.homepage.location.LocationPermissionBlockerState
import `in`.calteria.homepage.repository.LocationRepository
import `in`.calteria.splashScreen.domain.usecase.UseCaseContract
import javax.inject.Inject

class LocationBlockerUsecase
@Inject
constructor(private val locationRepository: LocationRepository) :
    UseCaseContract<LocationBlockerCheckCapsule, Result<ResultLocationBlocker>> {

    override suspend fun execute(param: LocationBlockerCheckCapsule): Result<ResultLocationBlocker> {
        return when {
            // Checked first, so a manual address skips the GPS and permission checks entirely.
            param.isManuallySelectedAddress ||
                    param.locationPermissionBlockerState == LocationPermissionBlockerState.UPDATED -> {
                Result.success(ResultLocationBlocker.PermissionGivenForLocationOrManuallySetLocation)
            }

            param.appUpdateBlockerStatus -> {
                // While the update blocker is shown, missing either one is enough; for example,
                // GPS on with permission denied gives PermissionNotGivenButAppUpdateBlockerShown.
                if (!param.isGpsOn || !param.isLocationPermissionGranted)
                    Result.success(ResultLocationBlocker.PermissionNotGivenButAppUpdateBlockerShown)
                else
                    Result.success(ResultLocationBlocker.PermissionGivenForLocationOrManuallySetLocation)
            }

            param.isGpsOn && param.isLocationPermissionGranted -> {
                Result.success(ResultLocationBlocker.PermissionGivenAndUpdateBlockerStatus)
            }
            else -> {
                Result.success(
                    ResultLocationBlocker.PermissionsNotGivenShowBlocker(
                        locationRepository.getAllSavedAddress()
                    )
                )
            }
        }
    }
}
