/*
 * Keeps one Pusher client for the signed-in user's private channel, built from the keys in
 * ConfigPreferences and authorised through the sync auth endpoint. updateCredentials decides
 * whether to tear the client down and subscribe again. subscribeDefaultChannel runs
 * subscribeChannel on IO, which connects lazily when no client exists and then binds a listener.
 * That listener parses each event's JSON into PusherData and forwards it. The default listener
 * drops deprecated data and hands the rest to CalteriaPusherDataManager as SyncData.
 * disconnectPusher resets the client and the subscribed-name set together.
 */
package app.sync

import logging.AppLogger
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.UserSession
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.PrivateChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import com.pusher.client.util.HttpAuthorizer
import com.evnera.PusherData
import `in`.calteria.sync.CalteriaPusherDataManager
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.sync.SyncData
import logging.CrashlyticsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

object PusherManager {

    /**
     * Null until connectPusher succeeds, and again after disconnectPusher or a guest-mode failure.
     */
    private var pusher: Pusher? = null

    /**
     * Only fromJson is called, so pretty printing has no effect here.
     */
    private val gson: Gson = GsonBuilder().setPrettyPrinting().create()

    /**
     * Only compared in updateCredentials; connectPusher reads its key from ConfigPreferences
     * instead.
     */
    private var appKey: String = ""

    private var cluster: String = ""

    /**
     * Rebuilt on every call so it follows the current userId, e.g. user 42 gives
     * "private-42-calteria".
     */
    private val channelPrefixProvider: () -> String = {
        "private-" + UserSession.getInstance().userId + "-calteria"
    }

    /**
     * A name here has had its listener bound. disconnectPusher clears this set; unsubscribeChannel
     * does not.
     */
    private val subscribedChannels = mutableSetOf<String>()

    interface EventListener {
        fun onEvent(pusherData: PusherData)
    }

    /**
     * Only logs, so a dropped connection is picked up only when subscribeChannel next finds it
     * DISCONNECTED.
     */
    private class ConnectionCallback : ConnectionEventListener {
        override fun onConnectionStateChange(change: ConnectionStateChange?) {
            CrashlyticsLogger.infoTagged("CalteriaPusherManager", "++++++ pusher onConnectionStateChange t+++ ${change?.currentState}")
        }

        override fun onError(message: String?, code: String?, e: Exception?) {
            e?.printStackTrace()
            CrashlyticsLogger.infoTagged("CalteriaPusherManager", "++++++ pusher onError +++ $message")
        }
    }

    /**
     * Returns quietly when the key or cluster is empty. In guest mode the check throws
     * IllegalStateException, which is caught and leaves pusher null.
     */
    fun connectPusher() {
        CrashlyticsLogger.infoTagged("CalteriaPusherManager", "Trying to Connect pusher.")
        try {
            val pusherAppKey = ConfigPreferences.appPusherKey
            val pusherClusterKey = ConfigPreferences.appPusherClusterKey
            if (isNullOrEmpty(pusherAppKey) || isNullOrEmpty(pusherClusterKey)) return
            check(ConfigPreferences.isGuestMode.not())
            val pusherOptions = PusherOptions()
            val authorizer = HttpAuthorizer(BaseUrlProvider.getBaseUrl() + "/api/gateway/proxy/sync/v1/pusher/auth")
            pusherOptions.setCluster(pusherClusterKey)
            pusherOptions.setAuthorizer(authorizer)
            pusher = Pusher(pusherAppKey, pusherOptions)
            pusher!!.connect(ConnectionCallback())
        } catch (e: IllegalStateException) {
            CrashlyticsLogger.infoTagged("CalteriaPusherManager", "++++++ pusher illegal state(${(e.message)}) because guest mode is +++ ${ConfigPreferences.isGuestMode}")
            pusher = null
        }
    }

    /**
     * True only when a client exists and the default channel has finished subscribing.
     */
    fun isConnected(): Boolean {
        val channel = pusher?.getPrivateChannel(channelPrefixProvider())
        return channel != null && channel.isSubscribed
    }

    // Reconnects unless the credentials are unchanged and the default channel is still subscribed
    fun updateCredentials(
        key: String,
        cluster: String,
    ) {
        // If both key and cluster match and the channel is subscribed, nothing happens. If only
        // one matches, the inner test is true and the client resets. If neither matches, the code
        // skips to the unconditional reset below.
        if (key == appKey || cluster == this.cluster) {
            // Short-circuiting makes sure pusher is non-null before each !! dereference.
            if (key != appKey || cluster != this.cluster || pusher == null || pusher!!.getPrivateChannel(channelPrefixProvider()) == null || !pusher!!.getPrivateChannel(channelPrefixProvider()).isSubscribed) {
                appKey = key
                this.cluster = cluster
                // The reset leaves pusher null, so subscribeChannel builds a new client, reading
                // the key and cluster from ConfigPreferences rather than from these arguments.
                disconnectPusher()
                subscribeDefaultChannel()
            }
            return
        }
        appKey = key
        this.cluster = cluster
        disconnectPusher()
        subscribeDefaultChannel()
    }

    /**
     * Only the default channel is unsubscribed by name; disconnect drops the rest. Clearing the
     * set lets later calls bind listeners again.
     */
    fun disconnectPusher() {
        pusher?.unsubscribe(channelPrefixProvider())
        pusher?.disconnect()
        pusher = null
        subscribedChannels.clear()
    }

    fun subscribeDefaultChannel() {
        // A fresh scope per call keeps connection setup off the caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
            subscribeChannel(
                channelPrefixProvider(),
                object : EventListener {
                    override fun onEvent(pusherData: PusherData) {
                        if (pusherData.isDeprecated()) {
                            CrashlyticsLogger.log("Pusher sending deprecated event $pusherData")
                            return
                        }
                        val syncData = SyncData(pusherData)
                        CalteriaPusherDataManager.handleSyncData(syncData)
                    }
                },
            )
        }
    }

    /**
     * Connects or reconnects as needed. It returns early if the client already has this channel or
     * a listener was already bound, and otherwise subscribes with a listener that parses JSON.
     */
    fun subscribeChannel(
        channelName: String,
        listener: EventListener,
    ) {
        if (pusher == null) {
            // The second null check inside the lock stops a caller that waited on the lock from
            // building a second client.
            synchronized(this) {
                if (pusher == null) {
                    connectPusher()
                }
            }
        } else {
            if (pusher?.getPrivateChannel(channelName) != null) {
                AppLogger.i("CalteriaPusherManager private channel is already subscribed")
                return
            }

            // connect() is called without a listener, so state changes after this reconnect are
            // not logged.
            if (pusher?.connection?.state == ConnectionState.DISCONNECTED) {
                pusher?.connect()
            }
        }

        try {
            if (subscribedChannels.contains(channelName)) {
                AppLogger.i("CalteriaPusherManager Event listener is already added for channel [$channelName]")
                return
            }
            // The name is recorded before subscribePrivate() runs. If it throws, the name stays in the set and
            // later calls skip it.
            subscribedChannels += channelName
            // The last argument binds the listener only to events whose name equals the channel
            // name.
            pusher?.subscribePrivate(
                channelName,
                object : PrivateChannelEventListener {
                    override fun onEvent(event: PusherEvent?) {
                        if (event == null) return
                        val data = event.data ?: return
                        // Gson returns null for empty or literal null JSON, and such events are
                        // dropped.
                        val pusherData = gson.fromJson(data, PusherData::class.java)
                        if (pusherData == null) {
                            return
                        }
                        AppLogger.i("CalteriaPusherManager Pusher onEvent ++ ${event.eventName} + $pusherData $data")
                        listener.onEvent(pusherData)
                    }

                    override fun onSubscriptionSucceeded(name: String?) {
                        AppLogger.i("CalteriaPusherManager Pusher onSubscriptionSucceeded +++ $name")
                    }

                    override fun onAuthenticationFailure(message: String?, e: Exception?) {
                        AppLogger.e("CalteriaPusherManager Pusher onAuthenticationFailure +++ $message")
                    }
                },
                channelName,
            )
        } catch (e: Exception) {
            // Any failure while subscribing is logged and swallowed, and the caller is not told.
            AppLogger.e("CalteriaPusherManager ${e.message}")
        }
    }

    /**
     * Leaves the client connected and other channels untouched.
     */
    fun unsubscribeChannel(channelName: String) {
        pusher?.unsubscribe(channelName)
    }
}
