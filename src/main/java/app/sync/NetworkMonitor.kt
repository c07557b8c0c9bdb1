/*
 * Tracks internet availability through a ConnectivityManager callback that is registered when the
 * object is first accessed. It keeps the latest state in a flag and forwards each change to the
 * registered listeners. On API 24 and above it follows the default network; below that it watches
 * any network with internet capability. Listeners are keyed by tag in a map guarded by its own
 * lock.
 */
package app.sync

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import com.calteria.activities.ChatApplication
import logging.CrashlyticsLogger

object NetworkMonitor {
    /**
     * This stays false until the first onAvailable arrives, so early isConnected calls report no
     * connection.
     */
    private var connected: Boolean = false
    private val connectivityManager: ConnectivityManager =
        ChatApplication.appContext.getSystemService(
            Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Insertion order sets the notification order, and registering an existing tag replaces its
     * listener in place.
     */
    private val listeners: MutableMap<String, NetworkListener> = LinkedHashMap<String, NetworkListener>()

    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            CrashlyticsLogger.infoTagged("SYNC: ", "INTERNET IS WORKING")
            connected = true
            notifyAllListeners(true)
        }
        override fun onLost(network: Network) {
            CrashlyticsLogger.infoTagged("SYNC: ", "INTERNET IS NOT WORKING")
            connected = false
            notifyAllListeners(false)
        }
    }



    init {
        CrashlyticsLogger.infoTagged("SYNC: ", "CHECKING IF INTERNET IS WORKING $connectivityManager")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val request: NetworkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
            connectivityManager.registerNetworkCallback(request, networkCallback)
        }
    }


    private fun notifyAllListeners(hasInternet: Boolean) {
        // Copying the values under the lock lets listeners be called without holding it, and lets
        // registration happen during notification.
        for (listener: NetworkListener in synchronized(listeners) { listeners.values.toList() }) {
            if (hasInternet) {
                listener.connectedToInternet()
            } else {
                listener.disconnectedFromInternet()
            }
        }
    }

    fun registerListener(tag: String, listener: NetworkListener) {
        synchronized(listeners) { listeners.put(tag, listener) }
    }

    fun isConnected(): Boolean {
        return connected
    }
}
