/*
 * Converts runners between the remote details, the domain Runner and the stored RunnerLocalEntity.
 * The two location fields are applied through copy after the four-argument constructor.
 */
package `in`.calteria.revampedorderlisting.data.local

import `in`.calteria.revampedorderlisting.data.remote.RunnerDetails
import `in`.calteria.revampedorderlisting.model.Runner

object RunnerLocalMapper {
    fun convertToRunner(details : RunnerDetails?): Runner? {
        // Null details give null rather than throwing.
        return details?.let { Runner(it.id, it.name, it.phone, it.state) }
    }

    fun convertToRunnerLocal(runner : Runner): RunnerLocalEntity {
        return RunnerLocalEntity(runner.id, runner.name , runner.phone, runner.state).copy(
                lastKnownPartnerLocation = runner.lastKnownPartnerLocation, locationLastUpdated = runner.locationLastUpdated
        )
    }

    /**
     * Reverses convertToRunnerLocal, carrying all six fields back onto a Runner.
     */
    fun transform(runnerLocalEntity: RunnerLocalEntity): Runner {
        return Runner(runnerLocalEntity.id, runnerLocalEntity.name, runnerLocalEntity.phone, runnerLocalEntity.state).copy(
                lastKnownPartnerLocation = runnerLocalEntity.lastKnownPartnerLocation, locationLastUpdated = runnerLocalEntity.locationLastUpdated
        )

    }
}
