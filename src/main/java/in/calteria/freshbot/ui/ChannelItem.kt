/*
 * Closed set of row models that the channel list adapter can display.
 */
package `in`.calteria.freshbot.ui

sealed class ChannelItem
