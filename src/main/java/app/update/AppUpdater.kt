/*
 * Downloads a new app build as an installable APK, first removing an earlier copy with the same
 * fixed file name from the download directory.
 */
package app.update

import android.app.Activity
import android.content.Context
import com.calteria.activities.ChatApplication
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.action.AppUpdateAction
import java.io.File
import logging.CrashlyticsLogger
import `in`.core.downloader.DownloadType
import `in`.core.downloader.FileDownloader
import `in`.core.downloader.StoragePaths

object AppUpdater {
    private const val tag = "EXAMPLE_FORK_APP"
    fun deleteOldApk(context: Context){
        var logger = CrashlyticsLogger
        logger.verboseTagged(tag, "DELETING OLD APK IF PRESENT")
        val path = StoragePaths.getDownloadPath(context)
        // Only applies when the application id contains "plus"
        if(path.isNotNullAndNotEmpty() && "com.example.user".contains("plus")){
            logger.verboseTagged(tag, "VALID BASE PATH FOR DELETING")
            // This file name must match the one startUpdate downloads to, or the old copy would
            // not be found.
            val fullPath = path+"/"+"Example App.apk"
            logger.verboseTagged(tag, "VALID BASE PATH FOR DELETING: $fullPath")
            val file = File(fullPath)
            if(file.exists()){
                logger.verboseTagged(tag, "FILE EXISTS DELETING")
                file.delete()
            }
        }
    }
    fun startUpdate(action: AppUpdateAction, context: Activity) {
        val application = ChatApplication.getInstance()
        // Deletion runs before the download, using the application context, so a stale APK of the
        // same name is removed first.
        deleteOldApk(application)
        val url = action.url
        // A missing title or description falls back to fixed defaults; the url is passed on
        // unchecked.
        val title = action.title ?: "Example App"
        val description = action.description ?: "Downloading your app"
        val fileName = "Example App.apk"
        FileDownloader.download(url, fileName, title, description, context = context, downloadType = DownloadType.INSTALL_APP)
    }
}
