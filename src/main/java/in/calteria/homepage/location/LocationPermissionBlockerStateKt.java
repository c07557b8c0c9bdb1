/*
 * Derives a LocationPermissionBlockerState from whether location permission was granted before and
 * whether it is granted now.
 */
package in.calteria.homepage.location;

import org.jetbrains.annotations.NotNull;

public final class LocationPermissionBlockerStateKt {
  @NotNull
  public static final LocationPermissionBlockerState getCurrentLocationPermissionState(boolean wasGranted,
                                                                                      boolean isGranted) {
    // The four branches depend only on wasGranted: (true, true) and (false, true) both give
    // INITIAL, and (true, false) and (false, false) both give UPDATED; the final UPDATED fallback
    // is never reached.
    return isGranted && wasGranted ? LocationPermissionBlockerState.INITIAL :
           isGranted && !wasGranted ? LocationPermissionBlockerState.UPDATED :
           (!isGranted) && wasGranted ? LocationPermissionBlockerState.INITIAL :
           (!isGranted) && !wasGranted ? LocationPermissionBlockerState.UPDATED :
           LocationPermissionBlockerState.UPDATED;
  }

}
