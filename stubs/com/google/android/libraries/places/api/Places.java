// Stand-in for com.google.android.libraries.places.api.Places of the Places SDK for Android
// (com.google.android.libraries.places:places); the served 6.0.2 cannot be used here (aapt v1
// rejects its resources). initialize keeps the API key; createClient hands out a PlacesClient.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
  private static volatile String apiKey;

  private Places() {}

  public static void initialize(Context context, String key) {
    if (key == null || key.isEmpty()) {
      throw new IllegalArgumentException("API key cannot be null or empty");
    }
    apiKey = key;
  }

  public static boolean isInitialized() {
    return apiKey != null;
  }

  public static PlacesClient createClient(Context context) {
    if (apiKey == null) {
      throw new IllegalStateException("Places must be initialized first.");
    }
    return new PlacesClient();
  }
}
