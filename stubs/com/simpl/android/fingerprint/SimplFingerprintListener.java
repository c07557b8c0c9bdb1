// Stand-in for SimplFingerprintListener of the Simpl fingerprint SDK (com.simpl.android:fingerprintSDK),
// a closed SDK that no registry serves: hears the generated device fingerprint.
package com.simpl.android.fingerprint;

public interface SimplFingerprintListener {

    void fingerprintData(String fingerprint);
}
