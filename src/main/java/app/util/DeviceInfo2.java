package app.util;

import android.util.Log;

/**
 * Handles failures of the device services the app calls into.
 */
public final class DeviceInfo2 {

    private static final String TAG = "DeviceInfo";

    private DeviceInfo2() {
    }

    /**
     * A device without Play services location fails with NoClassDefFoundError; such a device just
     * gives no location, so the error is logged and not rethrown.
     */
    public static void handleError(Throwable error) {
        Log.w(TAG, "Device service unavailable", error);
    }
}
