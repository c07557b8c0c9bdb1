/*
 * Uploads a local image file to a given URL and reports the outcome as an ImageUploadStatus.
 * uploadImage turns the Uri's path into a File and builds an image/<extension> content type from
 * the file name. It then hands off to startUpload, which wraps the file in a progress-logging body
 * and sends it synchronously through the image upload API. Failed responses and thrown exceptions
 * both become a false status instead of propagating.
 */
package `in`.calteria.revampedageverification.finalverification.util

import android.net.Uri
import android.text.TextUtils
import com.calteria.imageoperations.upload.ProgressRequestBody
import com.calteria.network.API
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.revampedageverification.finalverification.data.models.ImageUploadStatus
import logging.CrashlyticsLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import kotlin.math.roundToInt

object ImageUploadHelper {
    /**
     * Wraps the body from createRequestBody in a ProgressRequestBody whose callback logs a rounded
     * upload percentage under the ImageUpload tag.
     */
    private fun createCountingRequestBody(file: File, contentType:String): RequestBody {
        val requestBody = createRequestBody(file, contentType)

        // Logs the upload progress as a percentage
        return ProgressRequestBody(requestBody) { bytesWritten, contentLength ->
            val progress = 1.0 * bytesWritten / contentLength * 100
            // The leading 1.0 makes the division floating point, so 512 of 2048 bytes gives 25.0
            // and rounds to 25 rather than being cut to 0 by integer division.
            val value = progress.roundToInt()
            CrashlyticsLogger.infoTagged(
               "ImageUpload",
                "+++++ progress -> $value"
            )
        }
    }

    private fun createRequestBody(file: File, contentType:String): RequestBody {
        return file.asRequestBody(contentType.toMediaType())
    }

    /**
     * Returns the text after the last dot, so "scan.v2.jpeg" gives "jpeg"; a name without a dot
     * gets no extension.
     */
    private fun getExtensionByStringHandling(fileName: String): String {
        var extension = ""
        if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
            extension = fileName.substring(fileName.lastIndexOf(".") + 1)
        }
        return extension
    }

    /**
     * execute() blocks the calling thread until the server replies, so this must run off the main
     * thread. The header map sent is empty. An unsuccessful response is logged with its error body
     * and mapped to a false status.
     */
    private fun startUpload(
        url: String, file: File, contentType: String
    ): ImageUploadStatus {
        val file = createCountingRequestBody(file, contentType)
        val uploadApi = API.instance.getImageUploadApi()
        val headers = HashMap<String, String?>()

        val response = uploadApi.upload(url, headers, file).execute()

        return if (response.isSuccessful) {
            CrashlyticsLogger.infoTagged(
                "ImageUpload",
                "+++++ image upload success "
            )
            ImageUploadStatus(true)
        } else {
            CrashlyticsLogger.errorTagged(
                "ImageUpload",
                "+++++ image upload failed " + response.errorBody(), null
            )
            ImageUploadStatus(false)
        }
    }

    /**
     * The Uri's path is read directly as a filesystem path, and a null or empty path returns false
     * without any request. Any Exception thrown while building or sending the request is logged
     * and also becomes false, so callers only check the status.
     */
    fun uploadImage(
        imageFileURI: Uri, uploadURL: String
    ): ImageUploadStatus {
        return try {
            if (imageFileURI.path.isNotNullAndNotEmpty()) {
                val filePath = imageFileURI.path!!
                val file = File(filePath)
                val name = file.name
                startUpload(
                    uploadURL, file,"image/${getExtensionByStringHandling(name)}"
                )
            }else{
                ImageUploadStatus(false)
            }
        } catch (e: Exception) {
            CrashlyticsLogger.errorWithThrowableTagged(
                "ImageUpload",
                "", e
            )
            ImageUploadStatus(false)
        }
    }

}
