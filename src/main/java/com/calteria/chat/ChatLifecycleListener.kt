/*
 * Tracks whether the app is in the foreground or the background by observing a Lifecycle, and
 * keeps a short log of state changes for diagnostics. After register, onStart and onStop set an
 * atomic flag and append a timestamped entry to a queue of capacity 4. describeState combines the
 * flag and the logged entries into a message about a failed start of the chat notification
 * service.
 */
package com.calteria.chat

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.chatlog.ChatLifecycleLogger
import app.shared.BoundedQueue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class ChatLifecycleListener : DefaultLifecycleObserver
{
    // AtomicBoolean() starts as false, so isBackground reports foreground until the first onStop.
    private val background : AtomicBoolean = AtomicBoolean()
    // Formats time of day only, with milliseconds after a colon, for example 14:03:07:042.
    private val timestampFormat = SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault())
    private val stateLog = BoundedQueue<Any>(4)

    fun register(lifeCycle : Lifecycle) = lifeCycle.addObserver(this)

    override fun onStart(owner: LifecycleOwner)
    {
        background.set(false)
        recordState("foreground")
    }

    override fun onStop(owner: LifecycleOwner)
    {
        background.set(true)
        recordState("background")
    }

    fun isBackground() : Boolean { return background.get()  }

    // Callers other than onStart and onStop may add their own state labels.
    fun recordState(stringValue : String)
    {
        stateLog.add(ChatLifecycleLogger(System.currentTimeMillis(), stringValue))
    }

    fun describeState() : String
    {
        val strBuilder : StringBuilder = StringBuilder("Unable to start ChatNotificationService.")
        strBuilder.append(" Is app in background state: ${background.get()} ")
        strBuilder.append("App state logging info: ")
        for(item in stateLog)
        {
            // The queue holds Any, so any item that is not a ChatLifecycleLogger is skipped
            // without output.
            val entry = item as? ChatLifecycleLogger
            if (entry != null)
            {
                val date : String = timestampFormat.format(Date(entry.timestamp))
                strBuilder.append(" App state: ${entry.appState} timestamp: $date ")
            }
        }
        return strBuilder.toString()
    }

}
