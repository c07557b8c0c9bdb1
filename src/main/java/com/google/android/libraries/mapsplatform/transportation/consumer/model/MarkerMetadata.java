package com.google.android.libraries.mapsplatform.transportation.consumer.model;

/**
 * Information about a consumer marker that was clicked: where it is and which marker type it is.
 */
public abstract class MarkerMetadata {

  /** Location of the marker; null when the marker has no position yet. */
  public abstract Location getLocation();

  /** The {@link MarkerType} code of the marker. */
  public abstract int getMarkerType();
}
