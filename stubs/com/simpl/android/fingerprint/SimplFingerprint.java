// Stand-in for SimplFingerprint of the Simpl fingerprint SDK (com.simpl.android:fingerprintSDK), a closed
// SDK that no registry serves. It computes no device fingerprint and uses no network: every
// generateFingerprint answers, on the main thread, with an empty fingerprint.
package com.simpl.android.fingerprint;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class SimplFingerprint {

    private static volatile SimplFingerprint instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SimplFingerprint() {
    }

    /** The phone number and email are not used: no fingerprint is computed from them. */
    public static synchronized void init(Context context, String phoneNumber, String email) {
        if (instance == null) {
            instance = new SimplFingerprint();
        }
    }

    /**
     * @throws IllegalStateException before init
     */
    public static SimplFingerprint getInstance() {
        SimplFingerprint fingerprint = instance;
        if (fingerprint == null) {
            throw new IllegalStateException("SimplFingerprint.init has not been called");
        }
        return fingerprint;
    }

    public void generateFingerprint(final SimplFingerprintListener listener) {
        mainHandler.post(() -> listener.fingerprintData(""));
    }
}
