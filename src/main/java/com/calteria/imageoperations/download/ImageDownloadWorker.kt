package com.calteria.imageoperations.download

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.calteria.activities.ChatApplication
import com.calteria.utils.CalteriaUtils
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.net.URLConnection
import logging.CrashlyticsLogger

/**
 * A [Worker] for downloading image in background
 */
class ImageDownloadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
  /**
   * The file name comes from input data; downloadFile swaps an empty value for the URL's last path
   * segment.
   */
  private val imageFilePath: String? = inputData.getString("image_file_path")
  private val fileUrl = inputData.getString("file_url").toString()
  private val messageId = inputData.getString("mid").toString()
  private val rowPosition = inputData.getInt("row_position", 0)

  /**
   * Progress goes out with result code 2. The receiver is looked up by message id on every call,
   * so a missing one is only logged.
   */
  private fun sendProgress(progress: Int) {
    val mReceiver = ChatApplication.getInstance().getImageDownloadTask(messageId)
    val bundle = Bundle()
    bundle.putInt("progress", progress)
    bundle.putInt("row_position", rowPosition)
    bundle.putString("mid", messageId)
    if (mReceiver != null) {
      mReceiver.resultReceiver.send(2, bundle)
    } else {
      CrashlyticsLogger.errorTagged("ImageDownload", "trying to send result while mReceiver is null", null)
    }
  }

  /**
   * send the download response - success/failure
   * @param mid message id
   * @param path file is downloaded to absolute path if sent success else null
   */
  private fun sendResult(mid: String, path: String?) {
    val mReceiver = ChatApplication.getInstance().getImageDownloadTask(mid)
    val bundle = Bundle()
    if (!TextUtils.isEmpty(path)) {
      bundle.putString("image_file_path", path)
    }
    bundle.putInt("row_position", rowPosition)
    bundle.putString("mid", mid)
    // An empty or null path means failure: code 1, and the bundle carries no image_file_path.
    // Otherwise code 0.
    val isFailure = TextUtils.isEmpty(path)
    if (mReceiver != null) {
      mReceiver.resultReceiver.send(if (isFailure) 1 else 0,
              bundle)
    } else {
      CrashlyticsLogger.errorTagged("ImageDownload", "trying to send result while mReceiver is null", null)
    }
  }

  /**
   * @param destinationFileName file path
   * @param fileUrl file url
   * @return absolute file path is downloaded successfully else null
   */
  fun downloadFile(destinationFileName: String?, fileUrl: String): File? {
    var destinationFileName = destinationFileName

    destinationFileName = if (TextUtils.isEmpty(destinationFileName)) CalteriaUtils.getLastPathSegment(fileUrl) else destinationFileName //  if file path is empty generate new image file name
    // The file is always written under the application's pictures directory.
    val outputFile = File(ChatApplication.getInstance().picturesDir, destinationFileName)
    var input: BufferedInputStream? = null
    var output: FileOutputStream? = null
    try {
      val url = URL(fileUrl)
      // Instrumented so Firebase Performance records the request.
      val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
      connection.connect()
      // this will be useful to display download percentage
      // might be -1: server did not report the length
      val fileLength = connection.contentLength

      // download the file
      input = BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192)
      output = FileOutputStream(outputFile)

      val data = ByteArray(1024)
      var total: Long = 0
      var count: Int = input.read(data)
      while (count != -1) {
        // Progress is the percentage of the reported length read so far. For example, 1024 of 2048
        // bytes gives 50.
        total += count.toLong()
        // publishing the progress....

        if (fileLength > 0) {
          val bytesCompleted = (100 * total / fileLength).toInt()
          CrashlyticsLogger.infoTagged("ImageDownload", "progress -> $bytesCompleted")
          // When the length is known, one progress event is sent per 1024-byte chunk, before that chunk is written.
          sendProgress(bytesCompleted)
        }
        output.write(data, 0, count)
        count = input.read(data)
      }

      // Flush and close before returning, so the returned file is complete on disk.
      output.flush()
      output.close()
      input.close()
      return outputFile
    } catch (e: Exception) {
      e.printStackTrace()
      // Any failure removes the partial file, so callers get either a full file or null.
      try { output?.close() } catch (ignored: Exception) { }
      try { input?.close() } catch (ignored: Exception) { }
      outputFile.delete()
    }
    return null
  }

  /**
   * Always returns success, so WorkManager never retries. The outcome reaches the receiver as code
   * 0 or 1.
   */
  override fun doWork(): Result {
    CrashlyticsLogger.infoTagged("ImageDownload", "started ImageDownloadWorker -- mid: $messageId for url: $fileUrl")
    val imageFile: File? = downloadFile(imageFilePath, fileUrl)
    try {
      sendResult(messageId, imageFile?.absolutePath)
    } catch (e: Exception) {
      e.printStackTrace()
    }

    return Result.success()
  }
}
