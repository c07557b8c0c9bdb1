package com.calteria.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a network connection right now. A null context counts as not connected.
 */
object ConnectivityUtils {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnected(context: Context?): Boolean {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
