/*
 * Receiver for network status changes that only logs. It looks up the Wi-Fi and mobile NetworkInfo
 * from ConnectivityManager and writes each one's connected state to the debug log; it sends
 * nothing on to other components.
 */
package com.calteria.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import logging.AppLogger;

public class NetworkBroadcast extends BroadcastReceiver {

    private static final String TAG = NetworkBroadcast.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any exception is caught and printed, for example a null NetworkInfo for a network type
        // the device lacks, so nothing escapes onReceive.
        try {

            AppLogger.log(TAG, "Network Status Changed");
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            AppLogger.d(TAG, "ChatApplication.isNetworkConnected wifiInfo.isConnected() " + wifiInfo.isConnected());
            AppLogger.d(TAG, "ChatApplication.isNetworkConnected mobileInfo.isConnected() " + mobileInfo.isConnected());

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
