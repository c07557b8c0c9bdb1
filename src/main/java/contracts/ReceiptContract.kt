package contracts

import android.content.ContentValues
import android.net.Uri

/**
 * The read and delivery receipts still to be sent, kept by the app's content provider (table
 * ReadDeliveryReciept); a row is deleted once its receipt has gone out.
 */
object ReceiptContract {

    @JvmField
    val CONTENT_URI: Uri = providerUri("ReadDeliveryReciept")

    /**
     * One pending receipt: the message's mid and key in its conversation, the time, and the status
     * to send ("DELIVERED" or "READ").
     */
    @JvmStatic
    fun buildReceiptValues(
        mid: String?,
        conversationId: String?,
        messageKey: String?,
        timestamp: Long,
        status: String?
    ): ContentValues = ContentValues().apply {
        put("mid", mid)
        put("conv_id", conversationId)
        put("message_key", messageKey)
        put("timestamp", timestamp)
        put("read_delivery_status", status)
    }
}
