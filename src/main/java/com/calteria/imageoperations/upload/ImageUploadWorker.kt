/*
 * Uploads an image file in the background in two network steps. First it sends the file name, the
 * upload context and a Base64 MD5 digest of the file to get a pre-signed target. Then it sends the
 * file to that target's url along with the returned form fields. doWork drives uploadImage,
 * requestPreSignedUrl and uploadFile in turn, and any exception along that chain is logged and
 * becomes a null result. Progress percentages go, with code 2, to the receiver that
 * ChatApplication holds under the message id. The outcome is sent once: code 0 with the access
 * url, or code 1 without it.
 */
package com.calteria.imageoperations.upload

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.calteria.activities.ChatApplication
import com.calteria.network.API
import com.calteria.network.apiservices.ImageUploadInterface
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import logging.CrashlyticsLogger
import retrofit2.Response
import kotlin.math.roundToInt

/**
 * A [Worker] for uploading image in background
 */
class ImageUploadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
  /**
   * Calling toString on a missing nullable input yields the text "null" rather than a Kotlin null;
   * this holds for each string input here.
   */
  val imagePath: String = inputData.getString("image_file_path").toString()
  val uploadContext: String = inputData.getString("image_upload_context").toString()
  private val messageId: String = inputData.getString("mid").toString()
  private val uploadTime: String = inputData.getString("upload_time").toString()
  private val imageType: String = inputData.getString("image_type").toString()
  private val rowPosition: Int = inputData.getInt("row_position", 0)
  private val content: String = inputData.getString("content").toString()

  fun createProgressRequestBody(imageFile: File, mediaType: String): RequestBody {
    val fileRequestBody = createFileRequestBody(imageFile, mediaType)
    // The callback turns the ratio of its two Long arguments into a rounded percentage; for
    // example, 512 of 2048 gives 25, which is sent as progress.
    val progressRequestBody = ProgressRequestBody(fileRequestBody) { bytesWritten: Long, contentLength: Long ->
      // publishing the progress....
      val progress: Int = (bytesWritten * 1.0 / contentLength * 100.toDouble()).roundToInt()
      CrashlyticsLogger.infoTagged("ImageUpload", "+++++ progress -> $progress")
      sendProgress(progress)
    }
    return progressRequestBody
  }

  override fun doWork(): Result {
    CrashlyticsLogger.infoTagged("ImageUpload", "started ImageUploadWorker -- mid: $messageId for file: $imagePath")
    val imageUrl: String? = uploadImage(imagePath, uploadContext)
    try {
      // A null url and an empty url both reach sendResult as null, which reports failure.
      if (!TextUtils.isEmpty(imageUrl))
        sendResult(messageId, imageUrl)
      else
        sendResult(messageId, null)
    } catch (e: Exception) {
      e.printStackTrace()
    }

    // WorkManager is told the work succeeded even after a failed upload, so the failure reaches
    // callers only through the receiver's result code.
    return Result.success()
  }

  private fun sendProgress(progress: Int) {
    // The receiver is looked up again on every progress call; if none is registered, the update is
    // logged and dropped.
    val receiver = ChatApplication.getInstance().getImageUploadTask(messageId)
    val bundle = Bundle()
    bundle.putInt("progress", progress)
    bundle.putInt("row_position", rowPosition)
    bundle.putString("mid", messageId)
    if (receiver != null) {
      receiver.resultReceiver.send(2, bundle)
    } else {
      CrashlyticsLogger.errorTagged("ImageUpload", "trying to send result while mReceiver is null", null)
    }
  }

  /**
   * @param mid message id
   * @param imageUrl access url of the uploaded file, else null
   */
  private fun sendResult(mid: String, imageUrl: String?) {
    val receiver = ChatApplication.getInstance().getImageUploadTask(mid)
    val bundle = Bundle()
    // The access url key is present only on success; the receiver tells outcomes apart by code 0
    // or 1.
    if (!TextUtils.isEmpty(imageUrl)) {
      bundle.putString("uploaded_access_url", imageUrl)
    }
    bundle.putString("mid", mid)
    // The input values are echoed back so the receiver can match the result to its row and
    // message.
    bundle.putString("upload_time", uploadTime)
    bundle.putString("image_type", imageType)
    bundle.putInt("row_position", rowPosition)
    bundle.putString("content", content)
    val isFailure = TextUtils.isEmpty(imageUrl)
    if (receiver != null) {
      receiver.resultReceiver.send(if (isFailure) 1 else 0, bundle)
    } else {
      CrashlyticsLogger.errorTagged("ImageUpload", "trying to send result while mReceiver is null", null)
    }
  }

  /**
   * The call is synchronous through execute() on the worker thread; null is returned unless the
   * response is successful and has a body.
   */
  @Throws(IOException::class, NoSuchAlgorithmException::class)
  private fun requestPreSignedUrl(file: File, uploadContext: String): GeneratePreSignedUrlResponse? {
    // Base64 output ends with a line break, so it is trimmed
    val md5Hash: String = computeMd5Base64(file).trim()
    val imageFileName: String = file.name
    var body = GeneratePreSignedUrlRequestBody(imageFileName, uploadContext, md5Hash)
    val response: Response<GeneratePreSignedUrlResponse> = API.getInstance()
        .configService
        .generatePreSignedUrl(ImageUploadInterface.signedUrlPath, body)
        .execute()
    return if (response.isSuccessful && response.body() != null) response.body() else null
  }

  /**
   * "a.b.jpg" gives "jpg" from the last dot, while a name without a dot gives "", which makes the
   * mime type "image/".
   */
  private fun getFileExtension(fileName: String): String =
      if (TextUtils.isEmpty(fileName) || !fileName.contains(".")) "" else fileName.substring(fileName.lastIndexOf(".") + 1)

  @Throws(IOException::class, NoSuchAlgorithmException::class)
  private fun computeMd5Base64(file: File): String {
    val digest = MessageDigest.getInstance("MD5")
    val inputStream = FileInputStream(file)
    val buffer = ByteArray(8192)
    var len: Int
    // The whole file is fed to the digest in chunks of up to 8192 bytes until read returns no more
    // data.
    do {
      len = inputStream.read(buffer)
      if (len > 0) {
        digest.update(buffer, 0, len)
      }
    } while (len > 0)

    inputStream.close()
    // Flag 0 is Base64.DEFAULT, so the 16-byte digest becomes 24 characters plus a trailing
    // newline.
    var base64String = Base64.encodeToString(digest.digest(), 0)
    CrashlyticsLogger.infoTagged("ImageUpload", "Image Base 64 -> $base64String")
    return base64String
  }

  @Throws(IOException::class)
  private fun uploadFile(responseBody: GeneratePreSignedUrlResponse, file: File, mimeType: String): String? {
    val requestBody: RequestBody = createProgressRequestBody(file, mimeType)
    // Null fields are replaced with an empty map so the upload call always gets a map.
    val fields = if (responseBody.fields != null) responseBody.fields else HashMap()
    // The file goes to the pre-signed url from the first step, not to the access url that is later
    // reported.
    val call = API.getInstance().imageUploadApi.upload(responseBody.url, fields, requestBody)
    val response = call.execute()
    var output: String? = null
    if (response.isSuccessful) {
      CrashlyticsLogger.infoTagged("ImageUpload", "+++++ image upload success ")
      // Only non-emptiness of this marker matters, because uploadImage checks for empty text, not
      // the word itself.
      output = "success"
    } else {
      CrashlyticsLogger.errorTagged("ImageUpload", "+++++ image upload failed ${response.errorBody()}", null)
    }

    return output
  }

  private fun uploadImage(filePath: String, uploadContext: String): String? {
    return try {
      val requestFile = File(filePath)
      val imageFileName: String = requestFile.name
      val mimeType = "image/${getFileExtension(imageFileName)}"
      var preSignedResponse = requestPreSignedUrl(requestFile, uploadContext)
      if (preSignedResponse != null) {
        CrashlyticsLogger.errorTagged("ImageUpload", "+++++ image upload url ${preSignedResponse.access_url}", null)
        val responseMessage: String? = uploadFile(preSignedResponse, requestFile, mimeType)
        // The access url is returned only after the upload step returns a non-empty marker.
        if (responseMessage != null && !TextUtils.isEmpty(responseMessage)) {
          preSignedResponse.access_url
        } else null
      } else null
    } catch (e: Exception) {
      // Network, file and digest errors all end up here and become null, which doWork reports as
      // failure.
      CrashlyticsLogger.errorWithThrowableTagged("ImageUpload", "", e)
      return null
    }
  }

  fun createFileRequestBody(file: File, mediaType: String?): RequestBody {
    // A null or unparseable media type gives a body without a content type.
    return file.asRequestBody(mediaType?.toMediaTypeOrNull())
  }
}
