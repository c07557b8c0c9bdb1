/*
 * Handles the broadcast sent when a download finishes. It uses the download id to look up the
 * entry in FileDownloader.downloads and checks for the file under the app's download path. If the
 * file exists, it opens it with a viewer chosen by DownloadType; if not, it shows an error toast.
 * The entry is removed at the end of each broadcast, so a later broadcast with the same id finds
 * no data. When the download path is null or empty, nothing is opened or shown.
 */
package `in`.core.downloader

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.widget.Toast
import androidx.core.content.FileProvider
import `in`.calteria.extensions.isNotNullAndNotEmpty
import java.io.File
import logging.CrashlyticsLogger

class CalteriaDownloadReceiver : BroadcastReceiver() {

    fun openApk(uri: Uri, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The read grant lets the installer activity read a FileProvider content URI that it could
        // not otherwise access.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            CrashlyticsLogger.error("Error in opening file.")
        }
    }

    fun openPdf(uri: Uri,context: Context){
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        // This assignment replaces all existing flags, so it has to come before the addFlags calls
        // that follow.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            CrashlyticsLogger.recordError(e)
        }
    }

    fun showDownloadError(context: Context,downloadType: DownloadType?){
        when(downloadType){
            DownloadType.VIEW_PDF -> showToast(context,"Couldn't download the bill. Please try again.")
            DownloadType.INSTALL_APP -> showToast(context,"App update failed. Please try again.")
            else -> showToast(context,"Something went wrong. Please try again.")
        }
    }
    /**
     * A null or unlisted download type falls into the empty else branch, so the file is not
     * opened.
     */
    fun openDownloadedFile(downloadType: DownloadType?,uri: Uri,context: Context){
        when(downloadType){
            DownloadType.VIEW_PDF ->{
                openPdf(uri,context)
            }
            DownloadType.INSTALL_APP ->{
                openApk(uri, context)
            }
            else ->{
            }
        }
    }

    fun showToast(context: Context,message:String){
        val toast =  Toast.makeText(context, message,Toast.LENGTH_SHORT)
        // Places the toast 200 pixels above the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, 200)
        toast.show()
    }

    fun getFileUri(context: Context, file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, "com.calteria.user.provider", file)
        } else {
            Uri.fromFile(file)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // If the extra is missing the id is 0. An id with no map entry leaves data null, so
        // downloadType is null and the generic error or no action follows.
        val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L)
        val data = FileDownloader.downloads[downloadId]
        val sharedPath = StoragePaths.getDownloadPath(context)
        if(sharedPath.isNotNullAndNotEmpty()) {
            val filePath = "$sharedPath/${data?.fileName}"
            val file = File(filePath)
            if(file.exists()){
                val uri: Uri = getFileUri(context, file)
                openDownloadedFile(data?.downloadType,uri,context)
            }else{
                showDownloadError(context,data?.downloadType)
            }
        }
        // This runs on every path, including when the download path is empty, so each entry is
        // cleared after one broadcast.
        FileDownloader.downloads.remove(downloadId)
    }
}
