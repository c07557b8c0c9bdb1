/*
 * Binds one canned message to an image-and-text row. A click logs analytics chosen by the
 * message's action fields, then publishes a CannedMessageEvent to a subject handed in by the
 * owner. Task and runner details for analytics are read from OrderLocalDSImpl at click time, not
 * at bind time.
 */
package com.calteria.faq.supportquestions

import androidx.recyclerview.widget.RecyclerView
import com.calteria.faq.FaqAnalyticsData
import com.calteria.faq.http.FaqQuestionsResponse
import com.calteria.utils.Analytics
import com.calteria.utils.SupportChatIdHelper
import app.ui.binding.ImageTextRowBinding
import app.images.ImageLoadRequest
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDSImpl
import io.reactivex.subjects.PublishSubject

class SupportQuestionsViewHolder constructor(
    private val binding: ImageTextRowBinding,
    private val cannedMessageEventsSubject: PublishSubject<CannedMessageEvent>,
    private val faqAnalyticsData: FaqAnalyticsData
) : RecyclerView.ViewHolder(binding.root) {

    private fun logTrackOrderChatWithSupportClicked(cannedMessage: FaqQuestionsResponse.FaqQuestionsResponseData.CannedMessage, taskId: String) {
        // Only chat-with-support actions are tracked here. The paid flag is sent as a string, or
        // null when no local task exists for taskId.
        if(cannedMessage.actionValue != "CHAT_WITH_SUPPORT") return
        Analytics.trackTaskChatWithSupport(
            taskId, faqAnalyticsData.runnerId,
            OrderLocalDSImpl.getTask(taskId)?.isPaid()?.toString(), faqAnalyticsData.orderTag,
            faqAnalyticsData.orderSubtag,
            state = mapOf("state" to OrderLocalDSImpl.getRunnerStatus(taskId))
        )
    }

    private fun logTrackOrderSupportFaqClick(cannedMessage: FaqQuestionsResponse.FaqQuestionsResponseData.CannedMessage) {
        if(cannedMessage.actionType != "GOTO_WEBVIEW") return
        // No webview event is logged when the analytics data has no task id; this path uses that
        // id, not the taskId passed to bind.
        faqAnalyticsData.taskId?.let {
            Analytics.trackSupportFaqWebview(
                taskId = it,
                runnerId = faqAnalyticsData.runnerId,
                channelId = SupportChatIdHelper.getSupportChatId(it),
                title =  cannedMessage.title,
                orderTag = faqAnalyticsData.orderTag,
                subTag = faqAnalyticsData.orderSubtag,
                funnelId = faqAnalyticsData.funnelId,
                sourcePage = faqAnalyticsData.sourcePage,
                state = mapOf("state" to OrderLocalDSImpl.getRunnerStatus(it))
            )
        }
    }

    fun bind(taskId: String, cannedMessage: FaqQuestionsResponse.FaqQuestionsResponseData.CannedMessage) {
        binding.textView.text = cannedMessage.title
        ImageLoadRequest.ImageRequestBuilder(
            binding.questionIconImageView,
            cannedMessage.iconUrl)
            .loadWithState()
        // The listener is replaced on each bind, so a recycled row reports its current message.
        // Both log calls run before the event is published.
        binding.root.setOnClickListener {
            logTrackOrderChatWithSupportClicked(cannedMessage, taskId)
            logTrackOrderSupportFaqClick(cannedMessage)
            cannedMessageEventsSubject.onNext(CannedMessageEvent(cannedMessage))
        }
    }
}
