package `in`.core.downloader

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.widget.Toast

/**
 * Hands files to the system DownloadManager, saved under StoragePaths' downloads folder. Each
 * download is remembered by its id until CalteriaDownloadReceiver handles its completion.
 */
object FileDownloader {

    /**
     * A download in progress: the file it writes and what to do with it when it finishes.
     */
    data class DownloadInfo(val fileName: String, val downloadType: DownloadType)

    val downloads: MutableMap<Long, DownloadInfo> = mutableMapOf()

    /**
     * Starts the download with a notification that shows the title and description and stays
     * once it completes. Returns the DownloadManager id.
     */
    fun download(
        url: String,
        fileName: String,
        title: String,
        description: String,
        context: Context,
        downloadType: DownloadType
    ): Long {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(title)
            .setDescription(description)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadId = manager.enqueue(request)
        downloads[downloadId] = DownloadInfo(fileName, downloadType)
        return downloadId
    }

    /**
     * Shows the toast message, then starts the download with the file name as its title and
     * the message as its description.
     */
    fun downloadFile(
        url: String,
        fileName: String,
        toastMessage: String,
        context: Context,
        action: DownloadType
    ): Long {
        Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
        return download(url, fileName, fileName, toastMessage, context, action)
    }
}
