/*
 * Manages a marker file named _google_maps_sdk_crash_ in a given cache directory.
 * createCrashMarker returns true only when this call creates the file, and returns false if the
 * file already exists or an IOException occurs. hasCrashMarker reports whether the file exists,
 * and deleteCrashMarker removes it; neither method uses mapId.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.io.File;
import java.io.IOException;

public final class CrashMarker {
  private static final String TAG = "zze";

  public static void deleteCrashMarker(String cacheDir, String mapId) {
    new File(cacheDir, "_google_maps_sdk_crash_").delete();
  }

  public static boolean hasCrashMarker(String cacheDir) {
    return (new File(cacheDir, "_google_maps_sdk_crash_")).exists();
  }

  public static boolean createCrashMarker(String cacheDir, String mapId) {
    File crashMarker = new File(cacheDir, "_google_maps_sdk_crash_");

    try {
      if (crashMarker.createNewFile()) {
        String message = "File created: " + "_google_maps_sdk_crash_";

        return true;
      }

      String message = "Couldn't create marker: " + "_google_maps_sdk_crash_";
    } catch (IOException e) {
    }

    return false;
  }

  private CrashMarker() {
  }
}
