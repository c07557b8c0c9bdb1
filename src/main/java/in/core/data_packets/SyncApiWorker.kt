/*
 * Runs one live sync as a WorkManager job. processSync supplies a ttl, and syncPillionTask then
 * runs whatever that ttl is. A ttl of -1 fails the work; any other value is returned as a Long
 * output under SYNC_API_POLLING_TTL.
 */
package `in`.core.data_packets

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.sync.LiveSyncCoordinator

class SyncApiWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val coordinator = LiveSyncCoordinator()
        val ttlInfo: Int = coordinator.processSync().ttl
        coordinator.syncPillionTask()
        return if (ttlInfo == -1) {
            Result.failure()
        } else {
            val data = Data.Builder()
                .putLong("SYNC_API_POLLING_TTL", ttlInfo.toLong())
                .build()
            Result.success(data)
        }
    }

    companion object

}
