// Stand-in for DortarixLogger of the Juspay HyperSDK (in.dortarix.* here), a closed SDK that no
// registry serves. Messages go to the Android log; nothing is tracked or sent anywhere.
package in.dortarix.android_lib.core;

import android.util.Log;

public final class DortarixLogger {

    private DortarixLogger() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void trackAndLogError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void trackAndLogException(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }
}
