// Stand-in for a collector base of the SHIELD device-fingerprint SDK (com.calveria.android.* here), a
// closed SDK that no registry serves. DeviceContextCollector only hands it its context; it collects nothing.
package app.fingerprint;

import android.content.Context;

import com.calveria.android.internal.NativeUtils;

public abstract class StoreData2 {

    public StoreData2(Context context, NativeUtils nativeUtils) {
    }
}
