/*
 * Contract for a location source: register a LocationCallback2, start and stop updates, request an
 * update, and read the current Location.
 */
package app.fingerprint;

import android.location.Location;

public interface LocationProvider {
    void setListener(LocationCallback2 callback);

    void requestUpdate();

    void start();

    void stop();

    Location getLocation();
}
