package com.calteria.database.contract

import android.content.ContentValues
import android.database.DatabaseUtils
import android.net.Uri
import contracts.providerUri

/**
 * The phone's contacts kept by the app's content provider (table UserContacts). A row is one
 * number of one contact; the CALTERIA_* columns are filled once the server has matched the number
 * to a user.
 */
object ContactsDbContract {

    @JvmField
    val CONTENT_URI: Uri = providerUri("UserContacts")

    /**
     * Rows whose number has not been sent to the server yet.
     */
    const val UNSYNCED_SELECTION: String = "REQUESTED_TO_SERVER = 0"

    /**
     * Selects the rows with this processed number; the number is escaped as an SQL string literal,
     * for callers that pass no selection arguments.
     */
    @JvmStatic
    fun numberSelection(processedNumber: String?): String =
        "APP_PROCESSED_NUMBER = " + DatabaseUtils.sqlEscapeString(processedNumber ?: "")

    /**
     * One number of a phone contact, as stored locally.
     */
    @JvmStatic
    fun contactValues(
        contactId: String?,
        userId: String?,
        contactNumber: String?,
        name: String?,
        contactType: Int,
        photoId: String?,
        processedNumber: String?
    ): ContentValues = ContentValues().apply {
        put("CONTACT_ID", contactId)
        put("CALTERIA_USER_ID", userId)
        put("CONTACT_NUMBER", contactNumber)
        put("USER_NAME", name)
        put("CONTACT_TYPE", contactType)
        put("PHOTO_ID", photoId)
        put("APP_PROCESSED_NUMBER", processedNumber)
    }

    /**
     * The server's match for a number: the user's id and number, whether the number is valid
     * (1 or 0) and the user's status.
     */
    @JvmStatic
    fun calteriaContactValues(userId: String?, calteriaNumber: String?, isValidNumber: Int, activeStatus: String?): ContentValues =
        ContentValues().apply {
            put("CALTERIA_USER_ID", userId)
            put("CALTERIA_NUMBER", calteriaNumber)
            put("IS_VALID_NUMBER", isValidNumber)
            put("ACTIVE_STATUS", activeStatus)
        }

    /**
     * Marks the selected rows as sent to the server.
     */
    @JvmStatic
    fun resetValues(): ContentValues = ContentValues().apply { put("REQUESTED_TO_SERVER", 1) }
}
