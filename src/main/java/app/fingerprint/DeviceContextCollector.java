/*
 * Passes a context and native helper straight to StoreData2 and adds no behavior of its own.
 */
package app.fingerprint;

import android.content.Context;

import com.calveria.android.internal.NativeUtils;

public class DeviceContextCollector extends StoreData2 {

    public DeviceContextCollector(final Context context, final NativeUtils nativeUtils) {
        super(context, nativeUtils);
    }
}
