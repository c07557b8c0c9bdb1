// Stand-in for com.google.android.libraries.mapsplatform.transportation.consumer.model.VehicleLocation
// of the Google Maps Platform transportation consumer SDK, which no registry serves: the vehicle's
// last reported position and the time of that report.
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

public abstract class VehicleLocation extends Location {
  public abstract long getUpdateTime();

  @Override
  public String toString() {
    return "latLng: " + getLatLng() + ", updateTime: " + getUpdateTime();
  }
}
