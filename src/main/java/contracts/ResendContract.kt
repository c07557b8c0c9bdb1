package contracts

import android.content.ContentValues
import android.database.DatabaseUtils
import android.net.Uri

/**
 * The chat messages waiting to be sent again, kept by the app's content provider (table
 * resend_messages); a row is deleted once its message has been sent.
 */
object ResendContract {

    @JvmField
    val CONTENT_URI: Uri = providerUri("resend_messages")

    /**
     * Selects the row of one message by its mid, quoted as an SQL string literal.
     */
    @JvmStatic
    fun getDeleteSelection(mid: String?): String = "mid like " + DatabaseUtils.sqlEscapeString(mid ?: "")

    /**
     * One message row. timestamp is also kept as the server timestamp text; basePath is the
     * Firebase base path the message is pushed to.
     */
    @JvmStatic
    fun buildResendValues(
        conversationId: String?,
        name: String?,
        content: String?,
        type: String?,
        timestamp: Long,
        mid: String?,
        senderId: String?,
        senderName: String?,
        retryCount: Int,
        extras: String?,
        basePath: String?
    ): ContentValues = ContentValues().apply {
        put("conv_id", conversationId)
        put("name", name)
        put("content", content)
        put("type", type)
        put("timestamp", timestamp)
        put("server_timestamp", timestamp.toString())
        put("mid", mid)
        put("id", senderId)
        put("sender", senderName)
        put("retry_count", retryCount)
        put("extras", extras)
        put("firebase_base_path", basePath)
    }
}
