/*
 * Keeps a route as a PointPath and projects positions onto it. projectLocation searches every
 * segment, and projectWithinRange searches only the stretch between two earlier projections.
 * projectAtFraction turns a progress fraction back into a point. Each result carries the snapped
 * location, the route still ahead, the progress fraction and the segment index, and VehicleTracker
 * passes earlier results back in as range bounds.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines the route model that keeps track of the route and its data
 */
public final class RouteModel {
  /** The underlying path before projection. */
  private final RemainingRoute path;
  private final GeoPoint routeInfo;
  /**
   * Points of path, cached at construction. Segment i always means the stretch from pointAt(i) to
   * pointAt(i + 1).
   */
  private final PointPath pathSegments;

  /** Returns the original route info. */
  public final GeoPoint getRouteInfo() {
    return this.routeInfo;
  }

  /** Returns the underlying path before projection. */
  public final RemainingRoute getPath() {
    return this.path;
  }

  /**
   * Builds the route still ahead: the points from segmentIndex to the end, with the first one
   * replaced by headPoint. With 5 points and segmentIndex 2 this gives [headPoint, p3, p4]. A tail
   * of fewer than two points gives an empty path, and so does a two-point tail whose last point
   * equals headPoint.
   */
  private final PointPath buildRemainingPath(UnitVector headPoint, int segmentIndex) {
    List<UnitVector> points = new ArrayList<UnitVector>();
    if (this.pathSegments.size() != 0) {
      List sublist = pathSegments.asList().subList(segmentIndex, pathSegments.size());

      if (sublist.size() <= 2) {
        if (sublist.size() == 2) {
          Object secondEntry = sublist.get(1);
          if (secondEntry != headPoint && (secondEntry == null || !secondEntry.equals(headPoint))) {
            points.addAll(sublist);
            points.set(0, headPoint);
          }
        }
      } else {
        points.addAll(sublist);
        points.set(0, headPoint);
      }
    }
    return new PointPath(points);
  }

  /**
   * Progress is the distance from the segment's start to the projected point, plus every earlier
   * segment's length, divided by the total length in radians and capped at 1. With four segments
   * of 0.1 rad each, a point 0.05 into segment 2 gives (0.1 + 0.1 + 0.05) / 0.4 = 0.625.
   */
  public final double getProgressFraction(UnitVector point, int segmentIndex) {
    double distance =
            Geodesy.project(point, pathSegments.pointAt(segmentIndex),
                    pathSegments.pointAt(segmentIndex + 1))
                    .distanceTo(pathSegments.pointAt(segmentIndex));
    for (int i = segmentIndex; i > 0; i--) {
      distance += pathSegments.pointAt(i - 1).distanceTo(pathSegments.pointAt(i));
    }

    return Math.min(distance / this.pathSegments.getLength().getRadians(), 1.0);
  }

  public final RouteProjection projectAtFraction(double fraction) {
    // Establish where we are on the line
    UnitVector position = pathSegments.pointAtFraction(fraction);

    int segmentIndex = pathSegments.indexOf(position);
    SnappedLocation location = SnappedLocation.fromPoint(position);
    RemainingRoute path = RemainingRoute.fromPointPath(buildRemainingPath(position, segmentIndex));
    return new RouteProjectionImpl(location, path, fraction, segmentIndex);
  }

  public final RouteProjection projectLocation(SnappedLocation location) {
    // A path of fewer than two points has no segment, so the input location and the whole path
    // come back at progress 0.
    if (pathSegments.size() < 2) {
      return new RouteProjectionImpl(location, this.path, 0.0, 0);
    } else {
      UnitVector inputPoint = location.getPoint();
      int segmentIndex = this.findClosestSegment(inputPoint, 0, pathSegments.size() - 1);
      UnitVector point = Geodesy.project(inputPoint, pathSegments.pointAt(segmentIndex), pathSegments.pointAt(segmentIndex + 1));

      return new RouteProjectionImpl(
              SnappedLocation.fromPoint(point),
              RemainingRoute.fromPointPath(buildRemainingPath(point, segmentIndex)),
              this.getProgressFraction(point, segmentIndex),
              segmentIndex);
    }
  }

  public final RouteProjection projectWithinRange(
      SnappedLocation location, RouteProjection rangeStart, RouteProjection rangeEnd) {
    if (this.pathSegments.size() < 2) {
      return new RouteProjectionImpl(location, this.path, 0.0, 0);
    } else {
      UnitVector inputPoint = location.getPoint();

      double startProgress = rangeStart.getProgress();
      double endProgress = rangeEnd.getProgress();
      // Ordering the bounds by progress lets callers pass them in either order. The search runs
      // from the lower bound's segment through the upper bound's segment.
      RouteProjection upper = startProgress > endProgress ? rangeStart : rangeEnd;
      RouteProjection lower = startProgress > endProgress ? rangeEnd : rangeStart;
      int startIndex = lower.getSegmentIndex();
      int endIndex = upper.getSegmentIndex() + 1;
      int segmentIndex = this.findClosestSegment(inputPoint, startIndex, endIndex);
      // On the first and last searched segments, the bound locations replace the segment ends, so
      // the projection is made onto the part of the route between the bounds.
      UnitVector pointA =
              segmentIndex == startIndex
                      ? lower.getLocation().getPoint()
                      : pathSegments.pointAt(segmentIndex);
      UnitVector pointB =
              segmentIndex + 1 == endIndex
                      ? upper.getLocation().getPoint()
                      : pathSegments.pointAt(segmentIndex + 1);
      UnitVector point = Geodesy.project(inputPoint, pointA, pointB);

      return new RouteProjectionImpl(SnappedLocation.fromPoint(point),
              RemainingRoute.fromPointPath(buildRemainingPath(point, segmentIndex)),
              this.getProgressFraction(point, segmentIndex),
              segmentIndex);
    }
  }

  /**
   * Returns the segment i in [startIndex, endIndex) with the smallest Geodesy.angleAt(location,
   * pointAt(i), pointAt(i + 1)). Only angles shorter than 10 degrees count. If none qualifies, the
   * result is 0.
   */
  private final int findClosestSegment(UnitVector location, int startIndex, int endIndex) {
    Angle bestAngle = Angle.fromDegrees(10.0);
    int bestSegmentIndex = 0;

    for (int i = startIndex; i < endIndex; i++) {
      Angle newAngle =
              Geodesy.angleAt(
                      location, pathSegments.pointAt(i),
                      pathSegments.pointAt(i + 1));
      boolean newAngleShorter = newAngle.isShorterThan(bestAngle);
      if (newAngleShorter) {
        bestSegmentIndex = i;
      }
      if (newAngleShorter) {
        bestAngle = newAngle;
      }
    }
    return bestSegmentIndex;
  }

  public RouteModel(RemainingRoute path, GeoPoint routeInfo) {
    this.path = path;
    this.routeInfo = routeInfo;
    this.pathSegments = path.getPathPoints();
    DistanceConverter.toMeters(this.pathSegments.getLength()).getValue();
  }
}
