/*
 * Remote data source that fetches a runner's current location by id through RunnerAPI.
 */
package `in`.calteria.revampedorderlisting.data.remote

import `in`.calteria.base.BaseApiSource
import `in`.calteria.base.Result
import `in`.calteria.revampedorderlisting.model.RunnerLocation

class RunnerRemoteDSImpl(private val runnerAPI: RunnerAPI) : RunnerRemoteDS, BaseApiSource() {

  override suspend fun fetchRunnerLocation(runnerId: String): Result<RunnerLocation> {
    // getResult, inherited from BaseApiSource, runs the suspending API call and hands back its
    // outcome as a Result of RunnerLocation.
    return getResult {
      runnerAPI.fetchRunnerLocation(runnerId)
    }
  }
}
