// Stand-in for com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModel
// of the Google Maps Platform transportation consumer SDK, which no registry serves: one monitored
// trip, whose updates go to the callbacks registered on it.
package com.google.android.libraries.mapsplatform.transportation.consumer.managers;

import androidx.lifecycle.LifecycleOwner;

public abstract class TripModel {
  public abstract void registerTripCallback(
      LifecycleOwner lifecycleOwner, boolean isImmediate, TripModelCallback callback);
}
