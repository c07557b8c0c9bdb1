// Stand-in for the report base class of the SHIELD device-fingerprint SDK (com.calveria.android.* here),
// a closed SDK that no registry serves. DeviceReport uses none of its members.
package shield.core;

public abstract class BaseReport {
}
