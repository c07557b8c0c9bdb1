// Stand-in for NativeUtils of the SHIELD device-fingerprint SDK (com.calveria.android.* here), a closed
// SDK that no registry serves, whose native library holds the key names and key material. No native
// library is loaded: isNativeEnabled is false, so the collectors that depend on it collect nothing;
// getKeyValue hands back the lookup code it is given, and there is no key material (null).
package com.calveria.android.internal;

import android.content.Context;

public final class NativeUtils {

    public NativeUtils(Context context) {
    }

    public boolean isNativeEnabled() {
        return false;
    }

    public String getKeyValue(String code) {
        return code;
    }

    public String getPb() {
        return null;
    }

    public String getKeyFormat() {
        return null;
    }

    public String getPayloadFormat() {
        return null;
    }

    public String getPayloadTransformation() {
        return null;
    }
}
