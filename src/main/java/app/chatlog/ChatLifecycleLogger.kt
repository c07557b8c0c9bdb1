/*
 * Pairs a timestamp with an app state string as one immutable value.
 */
package app.chatlog

data class ChatLifecycleLogger(val timestamp: Long, val appState: String)
