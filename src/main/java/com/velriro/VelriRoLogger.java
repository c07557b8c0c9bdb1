/*
 * Static logging helpers that share one state: L records the latest message and, when debug mode
 * is on, also broadcasts it locally; T shows a short toast; getTempString reads the recorded
 * message back.
 */
package com.velriro;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.widget.Toast;

public class VelriRoLogger {
    /**
     * Every call to L overwrites this, so it holds only the last message.
     */
    public static String tempString = "";

    public static void L(String string) {
        try {
            tempString = string;
            // In debug mode the message is also sent out as a local broadcast
            if (debugMode) {
                Intent rateIntent = new Intent();
                rateIntent.putExtra("TYPE", string);
                // Receivers must filter on action NOW and read the message from the extra TYPE.
                rateIntent.setAction("NOW");
                LocalBroadcastManager.getInstance(VelriRo.appContext).sendBroadcast(rateIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void T(Context context, String text) {
        try {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getTempString() {
        return tempString;
    }

    /**
     * This defaults to false, so no broadcasts are sent until setLoggerDebugMode(true) is called.
     */
    static private boolean debugMode;

    public static void setLoggerDebugMode(boolean isDevelopment) {
        debugMode = isDevelopment;
    }
}
