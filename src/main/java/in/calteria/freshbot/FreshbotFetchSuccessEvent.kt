/*
 * Event carrying the support-page response from a fetch judged successful.
 */
package `in`.calteria.freshbot

import `in`.calteria.freshbot.http.FreshbotResponse

data class FreshbotFetchSuccessEvent(val response: FreshbotResponse) : FreshbotEvent()
