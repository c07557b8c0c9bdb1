/*
 * Pairs a marker type with a zzdl holder and reads marker metadata back from them. getLocation
 * follows markerData.zzb() and then that result's zzb() to a LatLng and wraps it with
 * Location.create, returning null as soon as either step yields null.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.internal.transportation_consumer.zzdd;
import com.google.android.gms.internal.transportation_consumer.zzdl;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.Location;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.MarkerMetadata;

/**
 * Implementation of {@link MarkerMetadata}.
 */
final class MarkerMetadataImpl extends MarkerMetadata {
  final Integer markerType;
  final zzdl markerData;

  public MarkerMetadataImpl(zzi consumerController, Integer markerType, zzdl markerData) {
    this.markerType = markerType;
    this.markerData = markerData;
  }

  @Override
  public final Location getLocation() {
    zzdd metadata = this.markerData.zzb();
    if (metadata == null) {
      return null;
    }
    LatLng latLng = metadata.zzb();
    if (latLng == null) {
      return null;
    }
    return Location.create(latLng);
  }

  @Override
  public final int getMarkerType() {
    // Auto-unboxing here requires that the markerType passed to the constructor is non-null, or
    // this throws NullPointerException.
    return this.markerType;
  }
}
