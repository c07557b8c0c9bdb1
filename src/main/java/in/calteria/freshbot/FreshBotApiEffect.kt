/*
 * Effect that wraps a single FreshbotRequest for the freshbot flow.
 */
package `in`.calteria.freshbot

import `in`.calteria.freshbot.http.FreshbotRequest

data class FreshBotApiEffect(val request: FreshbotRequest) : FreshbotEffect()
