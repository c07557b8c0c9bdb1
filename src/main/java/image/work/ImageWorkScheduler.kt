/*
 * Schedules one-time WorkManager jobs to compress, download and upload images. Each job has empty
 * constraints and a linear 30-second retry backoff. Compression jobs are keyed by a freshly
 * generated session id, stored with their receiver in workReceivers. Download and upload jobs are
 * keyed by mid and recorded in the application's task tables as a WorkIdResultReceiver pairing the
 * request id with the receiver. A repeat call for a mid that is already recorded only swaps in the
 * new receiver and enqueues nothing.
 */
package image.work

import android.os.ResultReceiver
import android.text.TextUtils
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.calteria.activities.ChatApplication
import com.calteria.imageoperations.compression.ImageCompressionWorker
import com.calteria.imageoperations.download.ImageDownloadWorker
import com.calteria.imageoperations.upload.ImageUploadWorker
import com.calteria.utils.CalteriaUtils
import logging.CrashlyticsLogger
import upload.ImageContextValidator
import java.util.concurrent.TimeUnit

object ImageWorkScheduler {
    /**
     * Maps each compression work id to its receiver. Entries are added on every enqueueCompression
     * call and are never removed in this object.
     */
    private val workReceivers = mutableMapOf<String, ResultReceiver>()

    /**
     * Returns the live map itself, so callers can read and remove entries directly.
     */
    fun getWorkReceivers(): MutableMap<String, ResultReceiver> {
        return workReceivers
    }

    fun enqueueCompression(
        imageFilePath: String,
        receiver: ResultReceiver,
    ) {
        // A builder with no requirements set, so the job does not wait for network, charging or
        // similar conditions.
        val constraints = Constraints.Builder()
            .build()

        // The same id is used as the request tag, as the work_id input value and as the
        // workReceivers key, which links all three.
        val workId = CalteriaUtils.generateSessionId()

        val inputData = Data.Builder()
            .putString("image_file_path", imageFilePath)
            .putString("work_id", workId)
            .build()
        // The receiver is registered before enqueue, so the entry already exists by the time the
        // job can start.
        workReceivers[workId] = receiver

        // With LINEAR backoff and 30 seconds, retries wait roughly 30s, 60s, 90s and so on,
        // growing with each attempt.
        val workRequest = OneTimeWorkRequest.Builder(ImageCompressionWorker::class.java).setConstraints(constraints)
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                30L,
                TimeUnit.SECONDS,
            ).setInputData(inputData)
            .addTag(workId).build()

        CrashlyticsLogger.infoTagged(
            "ImageCompression",
            "starting image compression for work id $workId : imageFilePath $imageFilePath",
        )
        WorkManager.getInstance(ChatApplication.getInstance()).enqueue(workRequest)
    }

    fun enqueueDownload(
        mid: String,
        imageFilePath: String,
        fileUrl: String,
        receiver: ResultReceiver,
        rowPosition: Int,
    ) {
        // A non-null result means a download for this mid is already recorded, so the else branch
        // is taken.
        val currentDownloadWorkerId = ChatApplication.getInstance().getImageDownloadTask(mid)
        if (currentDownloadWorkerId == null) {
            // A null or empty fileUrl returns silently: nothing is registered or enqueued, and the
            // receiver is not called.
            if (TextUtils.isEmpty(fileUrl)) {
                return
            }

            CrashlyticsLogger.run {
                verboseTagged("ImageDownload", "mid $mid -- position $rowPosition")
            }

            val constraints = Constraints.Builder()
                .build()

            val inputData = Data.Builder()
                .putString("image_file_path", imageFilePath)
                .putString("file_url", fileUrl)
                .putString("mid", mid)
                .putInt("row_position", rowPosition)
                .build()

            // Tagged with mid rather than a generated id, so the tag matches the key used in the
            // task table.
            val workRequest = OneTimeWorkRequest.Builder(ImageDownloadWorker::class.java).setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    30L,
                    TimeUnit.SECONDS,
                ).setInputData(inputData)
                .addTag(mid).build()

            // The request id and receiver are recorded under mid before enqueue, so a concurrent
            // repeat call for the same mid finds this entry.
            ChatApplication.getInstance().putImageDownloadTask2(
                mid,
                WorkIdResultReceiver(
                    workRequest.id,
                    receiver,
                ),
            )

            CrashlyticsLogger.infoTagged(
                "ImageDownload",
                "starting image download for mid -> $mid +++ imageFilePath -> $imageFilePath",
            )
            WorkManager.getInstance(ChatApplication.getInstance()).enqueue(workRequest)
        } else {
            // copy keeps the recorded workId and replaces only the receiver. A later lookup for
            // this mid yields the original work id paired with the newest receiver.
            val workIdResultReceiver = ChatApplication.getInstance()
                .getImageDownloadTask(mid).copy(resultReceiver = receiver)
            ChatApplication.getInstance().putImageDownloadTask2(
                mid, workIdResultReceiver,
            )
        }
    }

    fun enqueueUpload(
        imageFilePath: String,
        mid: String,
        imageUploadContext: String,
        receiver: ResultReceiver,
        time: String,
        type: String,
        content: String,
        rowPosition: Int,
    ) {
        // Non-null means an upload for this mid is already recorded, and only its receiver is
        // replaced below.
        val currentUploadWorkerId = ChatApplication.getInstance().getImageUploadTask(mid)
        if (currentUploadWorkerId == null) {
            CrashlyticsLogger.run {
                infoTagged("ImageUpload", "mid $mid -- position $rowPosition")
            }
            val constraints = Constraints.Builder()
                .build()

            // The context must be non-empty and accepted by ImageContextValidator. Otherwise the
            // else branch logs and throws IllegalArgumentException, with nothing registered or
            // enqueued.
            if (imageUploadContext.isNotEmpty() && ImageContextValidator.isValidContext(
                    imageUploadContext,
                )
            ) {
                // row_position is stored as an Int; every other value is stored as a String.
                val inputData = Data.Builder()
                    .putString("image_file_path", imageFilePath)
                    .putString("image_upload_context", imageUploadContext)
                    .putString("mid", mid)
                    .putString("upload_time", time)
                    .putString("image_type", type)
                    .putInt("row_position", rowPosition)
                    .putString("content", content)
                    .build()

                val workRequest = OneTimeWorkRequest.Builder(ImageUploadWorker::class.java).setConstraints(constraints)
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        30L,
                        TimeUnit.SECONDS,
                    ).setInputData(inputData)
                    .addTag(mid).build()

                // Recorded under mid before enqueue, the same ordering used for downloads.
                ChatApplication.getInstance()
                    .putImageUploadTask2(
                        mid,
                        WorkIdResultReceiver(
                            workRequest.id,
                            receiver,
                        ),
                    )

                CrashlyticsLogger.infoTagged(
                    "ImageUpload",
                    "starting image upload for mid -> $mid +++ imageFilePath -> $imageFilePath",
                )
                WorkManager.getInstance(ChatApplication.getInstance()).enqueue(workRequest)
            } else {
                CrashlyticsLogger.run {
                    recordLog("Invalid ImageUploadContext value passed while uploading Image")
                }
                throw IllegalArgumentException("Invalid ImageUploadContext value passed while uploading Image")
            }
        } else {
            // Reuses the recorded work id with the new receiver, and does not start a second
            // upload.
            val workIdResultReceiver = ChatApplication.getInstance()
                .getImageUploadTask(mid).copy(resultReceiver = receiver)
            ChatApplication.getInstance().putImageUploadTask2(
                mid, workIdResultReceiver,
            )
        }
    }
}
