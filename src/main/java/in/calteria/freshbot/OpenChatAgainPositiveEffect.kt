/*
 * Requests reopening a chat channel with the given upload type.
 */
package `in`.calteria.freshbot

import `in`.calteria.freshbot.pojo.FreshbotScreenData

data class OpenChatAgainPositiveEffect(
  val screenData: FreshbotScreenData,
  val channelId: String,
  val uploadType: Int
): FreshbotEffect()
