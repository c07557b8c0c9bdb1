/*
 * Effect for a channel chat button click, carrying its task, channel and upload type.
 */
package `in`.calteria.freshbot

data class ChannelChatBtnClickedEffect(
    val taskId: String?,
    val channelId: String,
    val supportFlow: FreshbotSupportType,
    val uploadType: Int
) : FreshbotEffect()
