/*
 * Display model for one active support channel row in the list.
 */
package `in`.calteria.freshbot.ui

data class ActiveChannelItem(
    val id: String,
    val title: String,
    val buttonText: String,
    val uploadType: Int
) : ChannelItem()
