package `in`.core.downloader

import android.content.Context
import android.os.Environment

/**
 * Where downloads are kept: the app's own downloads folder on external storage, which needs no
 * storage permission. Null when external storage is not available.
 */
object StoragePaths {
    fun getDownloadPath(context: Context): String? =
        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
}
