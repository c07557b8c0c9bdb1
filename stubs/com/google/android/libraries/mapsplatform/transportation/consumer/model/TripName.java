// Stand-in for com.google.android.libraries.mapsplatform.transportation.consumer.model.TripName of
// the Google Maps Platform transportation consumer SDK, which no registry serves: a trip's full name
// "providers/{providerId}/trips/{tripId}". The tree holds its implementation (TripNameImpl).
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

public abstract class TripName {
  public abstract String getProviderId();

  public abstract String getTripId();

  public static TripName create(String tripName) {
    String[] parts = tripName.split("/");
    if (parts.length != 4 || !"providers".equals(parts[0]) || !"trips".equals(parts[2])) {
      throw new IllegalArgumentException("Invalid trip name: " + tripName);
    }
    return new TripNameImpl(parts[1], parts[3]);
  }
}
