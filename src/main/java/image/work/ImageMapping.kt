package image.work

import android.os.ResultReceiver

/**
 * Holds the upload and download result receivers of an image row
 * together with its position, type and progress
 */
data class ImageMapping(
    var uploadResultReceiver: ResultReceiver?,
    var downloadResultReceiver: ResultReceiver?,
    var rowPosition: Int,
    var type: Int,
    var progress: Int,
)
