/*
 * Reports a fixed bitrate estimate to ExoPlayer instead of measuring transfers, using the
 * connection type and screen width to pick one of three constants. Listener registration does
 * nothing and no TransferListener is given, so each estimate depends only on the current network
 * and display.
 */
package app.media

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.util.DisplayMetrics
import android.view.WindowManager
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.TransferListener

class NetworkBandwidthMeter(val context: Context) : BandwidthMeter {
    companion object {
        /**
         * These are in bits per second, as BandwidthMeter estimates are: 500 kbps, 900 kbps and
         * 1.7 Mbps.
         */
        const val lowBitrate = 500000L
        const val mediumBitrate = 900000L
        const val highBitrate = 1700000L
    }

    fun isOnFastNetwork(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val currentNetwork: Network = manager.activeNetwork ?: return false
        val caps = manager.getNetworkCapabilities(currentNetwork) ?: return false
        // True for Wi-Fi, or for Ethernet without cellular, since && binds tighter than ||. No
        // active network or no capabilities gives false.
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                !caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
    }

    override fun getBitrateEstimate(): Long {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        val width = metrics.widthPixels
        return when {
            // A fast network wins over width, so a 720-pixel-wide display on cellular gets
            // mediumBitrate.
            isOnFastNetwork(context) -> highBitrate
            width <= 480 -> lowBitrate
            width >= 1080 -> highBitrate
            else -> mediumBitrate
        }
    }

    override fun addEventListener(
        eventHandler: Handler,
        eventListener: BandwidthMeter.EventListener
    ) {

    }

    override fun removeEventListener(eventListener: BandwidthMeter.EventListener) {
    }

    override fun getTransferListener(): TransferListener? {
        return null
    }

}
