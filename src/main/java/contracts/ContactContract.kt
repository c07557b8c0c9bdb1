package contracts

import android.net.Uri

/**
 * The participants of each task kept by the app's content provider (table Participants): the
 * task id, the participant's number and uuid.
 */
object ContactContract {

    @JvmField
    val CONTENT_URI: Uri = providerUri("Participants")

    /**
     * Selects the participants of one task; the task id is the one selection argument.
     */
    const val TASK_SELECTION = "task_id = ?"
}
