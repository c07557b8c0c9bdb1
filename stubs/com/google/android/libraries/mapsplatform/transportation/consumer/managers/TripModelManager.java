// Stand-in for com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModelManager
// of the Google Maps Platform transportation consumer SDK, which no registry serves: hands out the
// model of a trip by its name.
package com.google.android.libraries.mapsplatform.transportation.consumer.managers;

public interface TripModelManager {
  TripModel getTripModel(String tripName);
}
