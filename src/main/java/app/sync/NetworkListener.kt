package app.sync

/**
 * Told by NetworkMonitor when the device gains or loses its internet connection.
 */
interface NetworkListener {
    fun connectedToInternet()

    fun disconnectedFromInternet()
}
