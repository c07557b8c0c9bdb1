// Stand-in for a collector base of the SHIELD device-fingerprint SDK (com.calveria.android.* here), a
// closed SDK that no registry serves. ExtraCollector only hands it its context and tag; it collects nothing.
package app.fingerprint;

import android.content.Context;

import com.calveria.android.internal.NativeUtils;

public abstract class BaseCollector {

    public BaseCollector(Context ctx, String tag, NativeUtils nativeUtils) {
    }
}
