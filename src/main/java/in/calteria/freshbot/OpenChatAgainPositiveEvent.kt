/*
 * Event that asks to reopen a chat, carrying its channel and upload type.
 */
package `in`.calteria.freshbot

import `in`.calteria.freshbot.pojo.FreshbotScreenData

data class OpenChatAgainPositiveEvent(
  val screenData: FreshbotScreenData,
  val channelId: String,
  val uploadType: Int
): FreshbotEvent()
