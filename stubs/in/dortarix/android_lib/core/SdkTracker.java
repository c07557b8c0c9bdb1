// Stand-in for SdkTracker of the Juspay HyperSDK (in.dortarix.* here), a closed SDK that no registry
// serves. Exceptions are written to the Android log; nothing is sent anywhere.
package in.dortarix.android_lib.core;

import android.util.Log;

public final class SdkTracker {

    private static final SdkTracker INSTANCE = new SdkTracker();

    private SdkTracker() {
    }

    public static SdkTracker getInstance() {
        return INSTANCE;
    }

    public void trackException(String tag, Throwable error) {
        Log.e(tag, "exception", error);
    }
}
