package com.google.android.gms.internal.transportation_consumer;

/** Projection of a location onto a route. */
abstract class RouteProjection {
  public RouteProjection() {}

  public abstract SnappedLocation getLocation();

  public abstract RemainingRoute getPath();

  public abstract double getProgress();

  /**
   * Segment the projected point lies on; 0 when the route has fewer than two points.
   */
  public abstract int getSegmentIndex();
}
