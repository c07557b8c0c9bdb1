package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

/** Final implementation of {@link Location}. */
final class LocationImpl extends Location {

  private final LatLng latLng;

  /**
   * The position is required; a null throws NullPointerException.
   */
  LocationImpl(LatLng latLng) {
    if (latLng == null) {
      throw new NullPointerException("Null latLng");
    }
    this.latLng = latLng;
  }

  @Override
  @NonNull
  public LatLng getLatLng() {
    return latLng;
  }
}
