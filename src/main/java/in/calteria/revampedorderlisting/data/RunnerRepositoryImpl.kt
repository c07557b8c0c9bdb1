/*
 * Provides runners from a local store and runner locations from a remote source, and merges a
 * fetched location into the stored runner. updateRunnerLocation reads the runner, compares
 * timestamps and saves a copy with the new coordinates only when the incoming timestamp is newer.
 */
package `in`.calteria.revampedorderlisting.data

import `in`.calteria.base.Result
import `in`.calteria.revampedorderlisting.data.local.RunnerLocalDS
import `in`.calteria.revampedorderlisting.data.remote.ListingLocation
import `in`.calteria.revampedorderlisting.data.remote.RunnerRemoteDS
import `in`.calteria.revampedorderlisting.model.Runner
import `in`.calteria.revampedorderlisting.model.RunnerLocation
import logging.CrashlyticsLogger
import logging.AppLogger

class RunnerRepositoryImpl(
    private val runnerLocalDS: RunnerLocalDS,
    private val runnerRemoteDS: RunnerRemoteDS
) : RunnerRepository {

    override suspend fun getRunner(runnerId: String): Runner? {
        return runnerLocalDS.getRunner(runnerId)
    }

    override suspend fun saveRunner(runner: Runner) : Runner {
        return runnerLocalDS.saveRunner(runner)
    }

    override suspend fun fetchRunnerLocation(taskId: String): Result<RunnerLocation> {
        return runnerRemoteDS.fetchRunnerLocation(taskId)
    }

    override suspend fun updateRunnerLocation(runnerId: String, runnerLocation: RunnerLocation): Boolean {
        // Returns true only when a stored runner exists and was rewritten; a missing runner is
        // logged to both loggers and an out-of-date location is logged, and both cases return
        // false.
        getRunner(runnerId)?.let {
            if(isNewLocation(it.locationLastUpdated, runnerLocation.lastUpdated)) {
                // The coordinates are turned into strings with toString before they go into
                // ListingLocation.
                val updatedRunner = it.copy(lastKnownPartnerLocation = ListingLocation(lat = runnerLocation.location.lat.toString(), lng = runnerLocation.location.lng.toString()),
                    locationLastUpdated = runnerLocation.lastUpdated)

                saveRunner(updatedRunner)
                return true
            } else {
                AppLogger.d("Local location up to date")
            }
        } ?: run {
            AppLogger.d("Runner not found in local $runnerId")
            CrashlyticsLogger.log("Runner not found in local $runnerId")
        }
        return false
    }

    companion object {

        /**
         * A null stored timestamp always counts as new; otherwise the stored value must be
         * strictly smaller, so a stored 1000 against an incoming 1000 gives false and a stored 999
         * gives true.
         */
        private fun isNewLocation(currentTimestamp: Long?, nextTimestamp: Long): Boolean {
            return currentTimestamp == null || (currentTimestamp < nextTimestamp)
        }

    }
}
