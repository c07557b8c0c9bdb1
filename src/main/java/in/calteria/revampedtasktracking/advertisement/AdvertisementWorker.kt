/*
 * Sends ad clicks as background work, so the post is handled by WorkManager rather than by the
 * caller. The companion puts the view id into input data and enqueues a one-time request under a
 * fixed unique name. doWork reads the id back and passes it to AdvertisementAPIHelper.
 */
package `in`.calteria.revampedtasktracking.advertisement

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

class AdvertisementWorker(
    context: Context,
    workerParameters: WorkerParameters
    ) : CoroutineWorker(context, workerParameters) {
    private val advertisementAPIHelper = AdvertisementAPIHelper()

    companion object {
        private const val AD_VIEW_ID = "AD_VIEW_ID"
        private const val UNIQUE_WORK_NAME = "ADVERTISEMENT_CLICK_WORKER"

        fun buildWorkRequestAndEnqueue(viewId: String, context: Context) {
            val workerManager = WorkManager.getInstance(context)
            val data = Data.Builder().putString(AD_VIEW_ID, viewId).build()
            val workRequest = OneTimeWorkRequest.Builder(AdvertisementWorker::class.java).also {
                it.setInputData(data)
            }.build()
            // REPLACE cancels any pending or running request under this name, so only the latest
            // click is kept.
            workerManager.enqueueUniqueWork(UNIQUE_WORK_NAME, ExistingWorkPolicy.REPLACE, workRequest)
        }
    }

    override suspend fun doWork(): Result {
        // A missing id fails the work without calling the API.
        val viewId = this.inputData.getString(AD_VIEW_ID) ?: return Result.failure()
        advertisementAPIHelper.postAdClick(viewId)
        return Result.success()
    }
}
