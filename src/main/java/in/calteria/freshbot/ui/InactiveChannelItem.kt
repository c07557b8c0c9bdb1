/*
 * Inactive channel row model; expanded is mutable, toggled on taps, and counts in equality.
 */
package `in`.calteria.freshbot.ui

data class InactiveChannelItem(
    val id: String,
    val title: String,
    val subTitle: String,
    val buttonText: String,
    var expanded: Boolean = false,
    val uploadType: Int
) : ChannelItem()
