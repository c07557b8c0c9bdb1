// Stand-in for TerminalLocationBuilderImpl of the Google Maps Platform transportation consumer SDK, which no registry serves:
// the value class (or its builder) behind the tree's interface of the same name without Impl.
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

/** Builder implementation for {@link TerminalLocation}; only the position is required. */
final class TerminalLocationBuilderImpl extends TerminalLocation.Builder {
  private LatLng latLng;
  private String terminalPointId;
  private String accessPointId;
  private String label;
  private String description;

  @Override
  @NonNull
  public TerminalLocation.Builder setLatLng(@NonNull LatLng latLng) {
    if (latLng == null) {
      throw new NullPointerException("Null latLng");
    }
    this.latLng = latLng;
    return this;
  }

  @Override
  @NonNull
  public TerminalLocation.Builder setTerminalPointId(@NonNull String terminalPointId) {
    this.terminalPointId = terminalPointId;
    return this;
  }

  @Override
  @NonNull
  public TerminalLocation.Builder setAccessPointId(@NonNull String accessPointId) {
    this.accessPointId = accessPointId;
    return this;
  }

  @Override
  @NonNull
  public TerminalLocation.Builder setLabel(@NonNull String label) {
    this.label = label;
    return this;
  }

  @Override
  @NonNull
  public TerminalLocation.Builder setDescription(@NonNull String description) {
    this.description = description;
    return this;
  }

  @Override
  public TerminalLocation buildTerminalLocation() {
    if (this.latLng == null) {
      throw new IllegalStateException("Missing required properties: latLng");
    }
    return new TerminalLocationImpl(latLng, terminalPointId, accessPointId, label, description);
  }
}
