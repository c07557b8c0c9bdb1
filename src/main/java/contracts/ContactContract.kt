package contracts

import android.content.ContentValues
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

    /**
     * One participant row. A null joinedOn or leftOn is not written, so the table's default
     * applies (left_on defaults to 0).
     */
    @JvmStatic
    fun participantValues(
        taskId: String?,
        calteriaNumber: String?,
        isAdmin: Int,
        joinedOn: Long?,
        leftOn: Long?,
        uuid: String?,
        status: String?
    ): ContentValues = ContentValues().apply {
        put("task_id", taskId)
        put("contact_calteria_no", calteriaNumber)
        put("is_admin", isAdmin)
        if (joinedOn != null) put("joined_on", joinedOn)
        if (leftOn != null) put("left_on", leftOn)
        put("uuid", uuid)
        put("status", status)
    }
}
