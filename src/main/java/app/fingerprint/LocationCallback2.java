/*
 * Single-method callback that receives each new Location from the provider it is registered with.
 */
package app.fingerprint;

import android.location.Location;

public interface LocationCallback2 {
    void onLocationChanged(Location location);
}
