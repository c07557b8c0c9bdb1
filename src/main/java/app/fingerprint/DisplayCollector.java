/*
 * Writes one entry when nativeUtils reports native support: a comma-separated list of the device's
 * display names under key "cg", optionally followed by a device-type marker. Failures are logged,
 * and the map is returned in every case.
 */
package app.fingerprint;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import com.calveria.android.internal.NativeUtils;

import java.util.concurrent.ConcurrentMap;

import device.DeviceType;
import shield.core.DebugLogger;

public class DisplayCollector extends MapCollector {

	public final Context context;
	public final NativeUtils nativeUtils;

	public DisplayCollector(Context context, NativeUtils nativeUtils) {
		super();
		this.context = context;
		this.nativeUtils = nativeUtils;
	}

	/**
	 * If getDisplayNames throws, the "cg" entry is not written, and the shared map is returned as
	 * it stands.
	 */
	public ConcurrentMap collectDisplays() {
		if (nativeUtils.isNativeEnabled()) {
			try {
				String displayNames = getDisplayNames();
				putValue(nativeUtils.getKeyValue("cg"), displayNames);
			} catch (Exception e) {
				DebugLogger.getDefaultInstance().logThrowable(e);
			}
		}
		return getMap();
	}

	// Reads the names of available displays
	public String getDisplayNames() {
		DisplayManager dm = (DisplayManager) this.context.getSystemService(Context.DISPLAY_SERVICE);
		Display[] displays = dm.getDisplays();
		StringBuilder builder = new StringBuilder();
		for (Display display : displays) {
			// The first name is written without a separator; later names follow ", ", giving "A,
			// B, C".
			if (builder.length() == 0) {
				builder.append(display.getName());
			} else {
				builder.append(", ");
				builder.append(display.getName());
			}
		}
		// append a marker for the detected device type
		if (DeviceType.isTv) {
			builder.append(", ");
			builder.append(nativeUtils.getKeyValue("ch"));
		}else if(DeviceType.isWatch) {
			builder.append(", ");
			builder.append(nativeUtils.getKeyValue("ci"));
		}else if(DeviceType.isAutomotive) {
			builder.append(", ");
			builder.append(nativeUtils.getKeyValue("cj"));
		}

		return builder.toString();
	}
}
