package com.calteria.orderDetails

import android.os.Handler
import com.calteria.utils.ChatMessageUtils

internal class DelayedActionInvoker(
    private val activity: OrderDetailsActivity,
    private val text: String?,
    private val action: () -> Unit
): (Any?) -> Unit {

    override fun invoke(result: Any?) {
        // If there is a text message to be sent, post a handler to send it.
        if (text != null) Handler().postDelayed(SupportChatSendRunnable(), 500)
        // action runs at once, and the message goes about 500 ms later.
        action()
    }

    /** Send message on support chat post delay. */
    inner class SupportChatSendRunnable: Runnable {
        override fun run() {
            // Task data is read when this runs, and supportChatDetail must be non-null then or it
            // throws.
            ChatMessageUtils.insertAndNotify(activity.taskId, activity.taskData.supportChatDetail!!.convId, text, "TEXT",
                    null, null, activity.pageId)
        }
    }
}
