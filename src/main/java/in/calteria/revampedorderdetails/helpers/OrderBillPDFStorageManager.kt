/*
 * Trims bill PDFs in the download directory so that at most ten remain, deleting the ones with the
 * oldest modification time. Nothing is deleted when the path is null or empty, the directory
 * listing is null or empty, or ten or fewer bills exist.
 */
package `in`.calteria.revampedorderdetails.helpers

import android.content.Context
import `in`.calteria.extensions.isNotNullAndNotEmpty
import java.io.File
import `in`.core.downloader.StoragePaths

object OrderBillPDFStorageManager{
    private const val NUMBER_OF_BILLS_TO_BE_KEPT_IN_STORAGE= 10

    fun deleteUnnecessaryBillsIfNecessary(context: Context) {
        val path = StoragePaths.getDownloadPath(context)
        if (path.isNotNullAndNotEmpty()) {
            val directory = File("$path/")
            // listFiles returns null when the path is not a directory or cannot be read, which the
            // next check guards against.
            val files = directory.listFiles()
            if (files != null && files.isNotEmpty()) {
                // Only PDFs whose name contains "Calteria_Bill" count. With 13 such bills, the 3
                // oldest are deleted; other files are never removed.
                val previousBills = files.filter { it.name.contains("Calteria_Bill") && it.extension == "pdf" }
                previousBills.apply {
                    if (size > NUMBER_OF_BILLS_TO_BE_KEPT_IN_STORAGE) {
                        // Oldest bills go first
                        val deleteCount = size - NUMBER_OF_BILLS_TO_BE_KEPT_IN_STORAGE
                        val filesToDelete = sortedBy {
                            it.lastModified()
                        }.take(deleteCount)
                        filesToDelete.forEach {
                            // The Boolean result of delete is ignored, so a file that cannot be
                            // removed stays and the count may remain above ten.
                            it.delete()
                        }
                    }
                }
            }
        }
    }
}
