/*
 * Relays the system location-providers-changed broadcast as an in-process "GPS_CHANGED" broadcast,
 * which components registered with LocalBroadcastManager receive.
 */
package com.calteria.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calteria.utils.CollectionUtils;

public class GpsLocationReceiver extends BroadcastReceiver {
    private static final String TAG = GpsLocationReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or an empty action is skipped before the match. String.matches treats the
        // received action as a regular expression and tests the fixed action name against it.
        if (intent != null && !CollectionUtils.isEmpty(intent.getAction()) && "android.location.PROVIDERS_CHANGED".matches(intent.getAction())) {
            intent = new Intent("GPS_CHANGED");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
