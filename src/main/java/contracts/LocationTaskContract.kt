package contracts

import android.net.Uri

/**
 * Which task each stored location was used for, kept by the app's content provider (table
 * location_task_mapping).
 */
object LocationTaskContract {

    @JvmField
    val CONTENT_URI: Uri = providerUri("location_task_mapping")
}
