/*
 * Reports the device's network details from static companion helpers: the Wi-Fi BSSID, the first
 * non-loopback IPv4 or IPv6 address, and a label for the active connection type. getNetworkType
 * reads the active NetworkInfo through getNetworkInfo. For mobile links, getMobileConnectionType
 * maps the radio subtype to a 2G, 3G or 4G label.
 */
package `in`.calteria.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import com.calteria.activities.ChatApplication
import java.net.NetworkInterface
import java.util.Collections

class ConnectionUtil {
    companion object {
        /**
         * Returns "Unknown" only when the Wi-Fi service is null. Otherwise it returns the BSSID
         * from the current connection info, which may itself be null.
         */
        fun getBssid(): String? {
            val aid = ChatApplication.getInstance().applicationContext.getSystemService(Context.WIFI_SERVICE)
            val mWifiManager = aid as WifiManager?
            return if (mWifiManager != null) {
                val mWifiInfo = mWifiManager.connectionInfo
                mWifiInfo.bssid
            } else {
                "Unknown"
            }
        }

        /**
         * Scans the interfaces and their addresses in enumeration order and returns the first
         * non-loopback address that matches. Any exception, or no match, yields an empty string.
         */
        fun getIpAddress(useIPv4: Boolean): String {
            try {
                val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (intf in interfaces) {
                    val addrs = Collections.list(intf.inetAddresses)
                    for (addr in addrs) {
                        if (!addr.isLoopbackAddress) {
                            val sAddr = addr.hostAddress
                            // Any colon in the address text marks it as IPv6, since dotted IPv4
                            // text never contains one.
                            val isIPv4 = sAddr.indexOf(':') < 0
                            if (useIPv4) {
                                if (isIPv4) return sAddr
                            } else {
                                if (!isIPv4) {
                                    val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                    // IPv6 results are upper-cased and lose any zone suffix after
                                    // '%'. IPv4 results are returned unchanged.
                                    return if (delim < 0) sAddr.toUpperCase() else sAddr.substring(
                                        0,
                                        delim
                                    ).toUpperCase()
                                }
                            }
                        }
                    }
                }
            } catch (ignored: Exception) {
            } // exceptions are ignored
            return ""
        }

        @JvmStatic
        fun getNetworkInfo(context: Context): NetworkInfo? {
            val cm = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return cm.activeNetworkInfo
        }

        /**
         * Returns the type of the active network connection
         *
         * @param context the context
         * @return a label for the connection type
         */
        fun getNetworkType(context: Context): String {
            // A null or disconnected network gives "Unknown/NotConnected". Connected types other
            // than Wi-Fi and mobile give "Unknown".
            val info: NetworkInfo? = getNetworkInfo(context)
            return if (info == null || !info.isConnected) "Unknown/NotConnected"
            else { // a connection is present
                when (info.type) {
                    ConnectivityManager.TYPE_WIFI -> "WiFi"
                    ConnectivityManager.TYPE_MOBILE -> getMobileConnectionType(info)
                    else -> "Unknown"
                }
            }
        }

        private fun getMobileConnectionType(info: NetworkInfo): String { // this connection is mobile, now check the type
            // Subtypes not listed here, including any newer than LTE, give "NetworkTypeNotFound".
            return when (info.subtype) {
                TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GPRS -> "2G"
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD -> "3G"
                TelephonyManager.NETWORK_TYPE_LTE -> "4G"
                else -> "NetworkTypeNotFound"
            }
        }
    }
}
