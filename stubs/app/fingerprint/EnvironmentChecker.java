// Stand-in for the environment checker of the SHIELD device-fingerprint SDK (com.calveria.android.* here),
// a closed SDK that no registry serves. The device collectors only ask it whether the check is supported.
package app.fingerprint;

public abstract class EnvironmentChecker {

    public abstract boolean isSupported();
}
