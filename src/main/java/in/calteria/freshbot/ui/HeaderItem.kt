/*
 * Row model for a section title shown above a group.
 */
package `in`.calteria.freshbot.ui

data class HeaderItem(val title: String) : ChannelItem()
