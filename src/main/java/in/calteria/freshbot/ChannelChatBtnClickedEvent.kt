/*
 * Event for a channel chat button click, carrying its task, channel and upload type.
 */
package `in`.calteria.freshbot

data class ChannelChatBtnClickedEvent(
    val taskId: String?,
    val channelId: String,
    val supportFlow: FreshbotSupportType,
    val uploadType: Int
) : FreshbotEvent()
