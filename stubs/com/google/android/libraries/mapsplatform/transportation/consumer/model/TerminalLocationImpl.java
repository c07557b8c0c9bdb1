// Stand-in for TerminalLocationImpl of the Google Maps Platform transportation consumer SDK, which no registry serves:
// the value class (or its builder) behind the tree's interface of the same name without Impl.
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

/** Final implementation of {@link TerminalLocation}. */
final class TerminalLocationImpl extends TerminalLocation {
  private final LatLng latLng;
  private final String terminalPointId;
  private final String accessPointId;
  private final String label;
  private final String description;

  TerminalLocationImpl(
      LatLng latLng, String terminalPointId, String accessPointId, String label, String description) {
    this.latLng = latLng;
    this.terminalPointId = terminalPointId;
    this.accessPointId = accessPointId;
    this.label = label;
    this.description = description;
  }

  @Override
  @NonNull
  public LatLng getLatLng() {
    return latLng;
  }

  @Override
  public String getTerminalPointId() {
    return terminalPointId;
  }

  @Override
  public String getAccessPointId() {
    return accessPointId;
  }

  @Override
  public String getLabel() {
    return label;
  }

  @Override
  public String getDescription() {
    return description;
  }
}
