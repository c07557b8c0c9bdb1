// Stand-in for the device-type flags of the SHIELD device-fingerprint SDK (com.calveria.android.* here),
// a closed SDK that no registry serves. Nothing detects the device type: it counts as a plain phone
// (no TV, watch or car), so the display collector adds no device-type marker.
package device;

public final class DeviceType {

    public static boolean isTv;
    public static boolean isWatch;
    public static boolean isAutomotive;

    private DeviceType() {
    }
}
