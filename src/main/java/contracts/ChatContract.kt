package contracts

import android.content.ContentValues
import android.net.Uri

/**
 * The chat messages kept by the app's content provider. A conversation's messages sit under
 * CONTENT_URI with the conversation id appended; the values built here use the columns of those
 * message tables.
 */
object ChatContract {

    @JvmField
    val CONTENT_URI: Uri = providerUri("CONV")

    /**
     * Selects the messages of others that the user has not read yet; the user's own id is the one
     * selection argument.
     */
    @JvmStatic
    fun getTableCondition(): String = "sender_id != ? AND isread = 'false'"

    @JvmStatic
    fun getStatusValues(status: String?): ContentValues =
        ContentValues().apply { put("message_status", status) }

    @JvmStatic
    fun getReadValues(): ContentValues = ContentValues().apply { put("isread", "true") }

    @JvmStatic
    fun imageStatusValues(status: String?): ContentValues =
        ContentValues().apply { put("is_image_uploaded", status) }

    @JvmStatic
    fun contentValues(content: String?): ContentValues =
        ContentValues().apply { put("content", content) }

    @JvmStatic
    fun taskIdValues(taskId: String?): ContentValues =
        ContentValues().apply { put("taskId", taskId) }

    /**
     * A whole message row. timestamp is the message's own time, also kept as the server timestamp
     * text; uiTimestamp orders the messages on screen.
     */
    @JvmStatic
    fun buildMessageValues(
        conversationId: String?,
        senderId: String?,
        senderName: String?,
        content: String?,
        type: String?,
        messageId: String?,
        timestamp: Long,
        mid: String?,
        isRead: String?,
        isPending: String?,
        isPromo: String?,
        isImageUploaded: String?,
        uiTimestamp: Long,
        messageStatus: String?,
        taskId: String?,
        phone: String?,
        extraData: String?
    ): ContentValues = ContentValues().apply {
        put("conv_id", conversationId)
        put("sender_id", senderId)
        put("sender_name", senderName)
        put("content", content)
        put("type", type)
        put("message_id", messageId)
        put("timestamp", timestamp)
        put("server_timestamp", timestamp.toString())
        put("ui_timestamp", uiTimestamp)
        put("isread", isRead)
        put("mid", mid)
        put("ispending", isPending)
        put("is_promo", isPromo)
        put("is_image_uploaded", isImageUploaded)
        put("message_status", messageStatus)
        put("taskId", taskId)
        put("phone", phone)
        put("extraData", extraData)
    }
}
