/*
 * Callback invoked with a single Location once one is available.
 */
package com.calteria.location;

import android.location.Location;

public interface LocationReceiver {
  void onLocationReceived(Location location);
}
