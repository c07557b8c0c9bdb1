/*
 * Models a deeplink lookup reply: a required code, an optional error string, and optional display
 * data whose action is never null.
 */
package `in`.calteria.home.http

import `in`.calteria.home.action.HomeScreenAction

data class DeeplinkResponse(
    val code: String,
    val data: DeeplinkData?,
    val error: String?
) {
    data class DeeplinkData(
        val title: String?,
        val subTitle: String?,
        val imageUrl: String?,
        val errorText: String?,
        val priority: Int?,
        val eventMeta: Map<String, String>?,
        val action: HomeScreenAction
    )
}
