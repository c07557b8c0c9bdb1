// Stand-in for com.google.android.libraries.places.api.model.RectangularBounds of the Places SDK for
// Android (com.google.android.libraries.places:places); the served 6.0.2 cannot be used here (aapt
// v1 rejects its resources).
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class RectangularBounds {
  private final LatLng southwest;
  private final LatLng northeast;

  private RectangularBounds(LatLng southwest, LatLng northeast) {
    this.southwest = southwest;
    this.northeast = northeast;
  }

  public static RectangularBounds newInstance(LatLng southwest, LatLng northeast) {
    return new RectangularBounds(southwest, northeast);
  }

  public LatLng getSouthwest() {
    return southwest;
  }

  public LatLng getNortheast() {
    return northeast;
  }
}
