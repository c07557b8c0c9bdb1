/*
 * Reads and writes runners through a RunnerDao, converting between the stored form and the Runner
 * model with RunnerLocalMapper. saveRunner merges the incoming runner into any existing row, then
 * reads it back so the caller gets the stored result.
 */
package `in`.calteria.revampedorderlisting.data.local

import android.content.Context
import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import `in`.calteria.revampedorderlisting.model.Runner

class RunnerLocalDS(private val runnerDao: RunnerDao) {
    suspend fun getRunner(runnerId: String): Runner? {
        return runnerDao.getRunner(runnerId)?.let {    RunnerLocalMapper.transform(
            it
        )}
    }

    suspend fun saveRunner(runner: Runner): Runner {
        // For an existing row, only state is always overwritten. Location and its timestamp keep
        // their stored values when the incoming ones are null, and every other field stays as
        // stored. For example, an update with a null location keeps the last known location.
        val existingRunner = runnerDao.getRunner(runner.id)
        if(existingRunner == null) {
            runnerDao.saveRunner(
                RunnerLocalMapper.convertToRunnerLocal(runner)
            )
        } else {
            runnerDao.saveRunner(
                existingRunner.copy(
                state = runner.state,
                lastKnownPartnerLocation = runner.lastKnownPartnerLocation ?: existingRunner.lastKnownPartnerLocation,
                locationLastUpdated = runner.locationLastUpdated ?: existingRunner.locationLastUpdated
            )
            )
        }
        // Reads back the row just saved. The !! relies on saveRunner having written a row for
        // runner.id.
        return RunnerLocalMapper.transform(runnerDao.getRunner(runner.id)!!)
    }


    companion object {
        fun provideDao(
            context: Context = ChatApplication.getInstance()
        ): RunnerDao = CalteriaRoomDatabase.getDatabase(context).runnerDao()
    }
}
