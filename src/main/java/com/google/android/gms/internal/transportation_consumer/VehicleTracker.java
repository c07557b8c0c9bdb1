/*
 * Turns trip updates into three LiveData streams: the vehicle marker's position and rotation, the
 * style and points of the route still ahead, and the points to keep visible on the map. updateTrip
 * works out whether the route or the vehicle location changed. refreshPosition then either places
 * the marker at once or builds a ProgressListener, which animateTo drives through a
 * MoveAnimationTask posted on the shared handler. Every change first clears all pending callbacks
 * on that handler, so only one animation moves the marker at a time. MutableLiveData.setValue only
 * works on the main thread, so the handler and all public calls must use that thread.
 */
package com.google.android.gms.internal.transportation_consumer;

import android.os.Handler;
import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.Location;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficData;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripWaypoint;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.VehicleLocation;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A model class which keeps track of an animatable position with a specific vehicle metadata
 *
 * <p>This class keeps track of the previous and current known position of a vehicle and their
 * relative timestamp, with the idea that the marker's position should persist along this interval
 * for a smoother animation.
 */
public final class VehicleTracker {
  // Default style of the active route
  private static final PolylineMetadata defaultRouteStyle;
  /**
   * A new location more than 200 m from the previous one makes the marker jump instead of
   * animating.
   */
  private static final Distance distanceThreshold;
  /**
   * Minimum SphericalUtil.b result between the old and new marker positions before the rotation is
   * recomputed.
   */
  private static final double stopThreshold;
  private final Handler handler;
  /**
   * Latest reported vehicle state. Where the marker is drawn is kept separately, in
   * markerPosition.
   */
  private VehicleState vehicleLocation;
  /**
   * The state to animate from. It is null when the latest change should be shown without
   * animation.
   */
  private VehicleState previousVehicleLocation;
  private RouteModel route;
  private final MutableLiveData markerPosition;
  private final MutableLiveData routeStyle;
  private final MutableLiveData pathPoints;
  private TripWaypoint tripWaypoint;
  /**
   * Traffic intervals indexed by the points of the full route path. They are replaced only when
   * the route is rebuilt.
   */
  private ImmutableIntList speedReadingIntervals;

  public VehicleTracker(Handler handler) {
    this.markerPosition = new MutableLiveData();
    this.routeStyle = new MutableLiveData();
    this.pathPoints = new MutableLiveData();
    this.speedReadingIntervals = ImmutableIntList.empty();
    MarkerMetadataBuilder metadataBuilder = MarkerMetadata.builder();
    // A null LatLng makes getCurrentLatLng return null, so the first location is placed directly
    // instead of animated.
    metadataBuilder.setLatLng(null);
    this.markerPosition.setValue(metadataBuilder.build());
    this.routeStyle.setValue(defaultRouteStyle);
    this.handler = handler;
  }

  // Collects the points which should stay visible on the map
  private final void updatePathPoints() {
    // Collects the destination, the remaining route, the drawn marker position and, if it differs,
    // the reported location. Together they cover both where the marker is drawn and where the
    // vehicle was reported.
    List points = new ArrayList<>();
    TripWaypoint tripWaypoint = this.tripWaypoint;
    if (tripWaypoint != null) {
      points.add(tripWaypoint.getTerminalLocation().getLatLng());
    }
    PolylineMetadata polylineMetadata = (PolylineMetadata) this.routeStyle.getValue();
    if (polylineMetadata != null) {
      points.addAll(polylineMetadata.getLatLngs());
    }
    LatLng currentLatLng = this.getCurrentLatLng();
    if (currentLatLng != null) {
      points.add(currentLatLng);
    }
    Location vehicleLocation = this.vehicleLocation;
    LatLng lastGoodKnownLocation = vehicleLocation != null ? vehicleLocation.getLatLng() : null;
    if (lastGoodKnownLocation != null && !lastGoodKnownLocation.equals(currentLatLng)) {
      points.add(lastGoodKnownLocation);
    }
    MapStoredMetadataBuilder metadataBuilder = MapStoredMetadata.builder();
    metadataBuilder.setLatLngs(points);
    metadataBuilder.setPaddingPerUnit(48);
    this.pathPoints.setValue(metadataBuilder.build());
  }

  /**
   * Animates only when the current state, the previous state and a listener all exist. Otherwise
   * the marker stays where refreshPosition put it.
   */
  private final void animateTo(ProgressListener listener) {
    VehicleLocation previous = this.previousVehicleLocation;
    long startTime = SystemClock.elapsedRealtime();
    VehicleLocation current = this.vehicleLocation;
    if (current != null) {
      if (previous != null) {
        if (listener != null) {
          // The animation lasts as long as the gap between the two update times, read as
          // milliseconds. For updates 3000 ms apart, fraction 0.5 is reached 1.5 s after the
          // start.
          long diff = current.getUpdateTime() - previous.getUpdateTime();
          MoveAnimationTask task = new MoveAnimationTask(this, startTime, diff, listener);
          this.handler.post(task);
          this.updatePathPoints();
          // Refreshes the path points every 5 s for as long as the handler's queue is not cleared.
          this.handler.postDelayed(new PeriodicRefreshTask(this), 5000L);
        }
      }
    }
  }

  private final void refreshPosition() {
    // Stops any animation still running, so an old listener cannot keep moving the marker.
    this.handler.removeCallbacksAndMessages(null);
    RouteModel route = this.route;
    VehicleState vehicleLocation = this.vehicleLocation;
    if (route == null) {
      if (vehicleLocation == null) {
        return;
      }

      LatLng lastKnownPosition = this.getCurrentLatLng();
      // With no previous state or no drawn marker, the marker is placed at the reported location
      // and heading at once.
      if (this.previousVehicleLocation == null || lastKnownPosition == null) {
        MarkerMetadataBuilder metadataBuilder = MarkerMetadata.builder();
        metadataBuilder.setLatLng(vehicleLocation.getLatLng());
        metadataBuilder.setRotation(vehicleLocation.getHeading());
        this.markerPosition.setValue(metadataBuilder.build());
        return;
      }

      RouteModel route1 = this.route;
      RouteProjection previousProjection =
          route1 != null ? route1.projectLocation(SnappedLocation.fromLatLng(lastKnownPosition)) : null;
      RouteModel route2 = this.route;
      VehicleState currentLocation = this.vehicleLocation;
      RouteProjection currentProjection =
          route2 != null && currentLocation != null
              ? route2.projectLocation(currentLocation.getSnappedLocation())
              : null;
      Location targetLocation = this.vehicleLocation;
      PointPath interpolatedPath = null;
      if (targetLocation != null) {
        // A two-point path from the drawn marker to the new location; the listener moves the
        // marker along it by fraction.
        List interpolatedPoints = ImmutableIntList.of(lastKnownPosition, targetLocation.getLatLng());
        ImmutableIntListBuilder unitVectors = new ImmutableIntListBuilder();
        int size = interpolatedPoints.size();
        for (int i = 0; i < size; i++) {
          LatLng point = (LatLng) interpolatedPoints.get(i);
          unitVectors.add(SphericalCoordinate.fromDegrees(point.latitude, point.longitude).toUnitVector());
        }
        interpolatedPath = new PointPath(unitVectors.build());
      }

      PointPath localInterpolatedPath = interpolatedPath;
      ProgressListener listener = (fraction) -> {
        UnitVector next = localInterpolatedPath != null ? localInterpolatedPath.pointAtFraction(fraction) : null;
        RouteModel currentRoute = this.route;
        if (currentRoute != null && next != null && previousProjection != null && currentProjection != null) {
          RouteProjection routeProjection =
              currentRoute.projectWithinRange(
                  SnappedLocation.fromPoint(next), previousProjection, currentProjection);
          this.updateActiveRoute(routeProjection.getPath().getPoints(), routeProjection.getSegmentIndex());
        }
        if (next != null) {
          this.updateMarkerPosition(next);
        }
      };
      this.animateTo(listener);
    } else {
      if (vehicleLocation == null) {
        // With no vehicle yet, the whole route is shown starting at segment 0.
        this.updateActiveRoute(route.getPath().getPoints(), 0);
        return;
      }

      LatLng lastKnownPosition = this.getCurrentLatLng();
      if (this.previousVehicleLocation == null || lastKnownPosition == null) {
        // First placement: the marker snaps onto the route, the route ahead is trimmed, and the
        // heading comes from the report.
        RouteProjection projection = route.projectLocation(vehicleLocation.getSnappedLocation());
        this.updateActiveRoute(projection.getPath().getPoints(), projection.getSegmentIndex());
        MarkerMetadataBuilder metadataBuilder = MarkerMetadata.builder();
        metadataBuilder.setLatLng(projection.getLocation().getLatLng());
        metadataBuilder.setRotation(vehicleLocation.getHeading());
        this.markerPosition.setValue(metadataBuilder.build());
        return;
      }

      RouteModel route1 = this.route;
      VehicleState currentLocation = this.vehicleLocation;
      ProgressListener listener = null;
      if (route1 != null && currentLocation != null) {
        // The start is projected from where the marker is drawn, not from the last reported
        // location, so the animation continues from what is on screen.
        RouteProjection previousProjection = route1.projectLocation(SnappedLocation.fromLatLng(lastKnownPosition));
        RouteProjection currentProjection = route1.projectLocation(currentLocation.getSnappedLocation());
        double startProgress = previousProjection.getProgress();
        double progressDiff = currentProjection.getProgress() - startProgress;
        // Progress moves linearly between the two projections. With progress values 0.2 and 0.5,
        // fraction 0.5 calls projectAtFraction(0.35).
        listener = (fraction) -> {
          RouteProjection projection = route1.projectAtFraction(startProgress + fraction * progressDiff);
          this.updateActiveRoute(projection.getPath().getPoints(), projection.getSegmentIndex());
          this.updateMarkerPosition(projection.getLocation().getPoint());
        };
      }

      this.animateTo(listener);
    }
  }

  /**
   * Publishes the route ahead, with its traffic intervals re-indexed so that segmentIndex becomes
   * 0. A path of fewer than two points is published as empty with no intervals.
   */
  private final void updateActiveRoute(ImmutableIntList points, int segmentIndex) {
    ImmutableIntList localPoints = points;
    if (points.size() < 2) {
      localPoints = ImmutableIntList.empty();
    }

    PolylineMetadataBuilder styleBuilder = defaultRouteStyle.toBuilder();
    styleBuilder.setLatLngs(localPoints);
    ImmutableIntList intervals;
    if (localPoints.size() < 2) {
      intervals = ImmutableIntList.empty();
    } else {
      ImmutableIntListBuilder intervalsBuilder = new ImmutableIntListBuilder();
      List speedReadingIntervals = this.speedReadingIntervals;
      int size = speedReadingIntervals.size();
      // Intervals before the current segment are dropped, later ones are shifted
      boolean segmentReached = false;
      for (int i = 0; i < size; i++) {
        TrafficData.SpeedReadingInterval interval =
            (TrafficData.SpeedReadingInterval) speedReadingIntervals.get(i);
        int start = interval.getStartIndex();
        int end = interval.getEndIndex();
        // Example with segmentIndex 3: [0,2) is dropped, [2,6) covers 3 and becomes [0,3), and
        // [6,9) becomes [3,6). If no interval covers segmentIndex, every interval is dropped.
        if (segmentIndex >= start && segmentIndex < end) {
          intervalsBuilder.add(
              interval.toBuilder()
                  .setStartIndex(Math.max(0, start - segmentIndex))
                  .setEndIndex(end - segmentIndex)
                  .build());
          segmentReached = true;
        } else if (segmentReached) {
          intervalsBuilder.add(
              interval.toBuilder()
                  .setStartIndex(start - segmentIndex)
                  .setEndIndex(end - segmentIndex)
                  .build());
        }
      }
      intervals = intervalsBuilder.build();
    }
    styleBuilder.setSpeedReadingIntervals(intervals);
    this.routeStyle.setValue(styleBuilder.build());
  }

  /**
   * Works only once the marker already has a position. The new rotation is SphericalUtil.c(old,
   * new) unless the move is below stopThreshold.
   */
  private final void updateMarkerPosition(UnitVector position) {
    LatLng currentLatLng = this.getCurrentLatLng();
    SphericalCoordinate unitVector = new SphericalCoordinate(position);

    LatLng destPosition = new LatLng(unitVector.getLatitude(), unitVector.getLongitude());
    MarkerMetadata oldMetadata = (MarkerMetadata) this.markerPosition.getValue();
    if (currentLatLng != null) {
      if (oldMetadata != null) {
        MarkerMetadataBuilder metadataBuilder = MarkerMetadata.builder();
        metadataBuilder.setLatLng(destPosition);
        // Keep the old rotation for very small moves
        metadataBuilder.setRotation(
            SphericalUtil.b(currentLatLng, destPosition) >= stopThreshold
                ? (float) SphericalUtil.c(currentLatLng, destPosition)
                : oldMetadata.getRotation());
        this.markerPosition.setValue(metadataBuilder.build());
      }
    }
  }

  @Override
  public final String toString() {
    // A missing position or rotation is printed as a single space.
    MarkerMetadata metadata = (MarkerMetadata) this.markerPosition.getValue();

    ObjectDescription describer = ObjectDescriber.describe(this);

    describer.add(
        "animated MarkerPosition", this.getCurrentLatLng() != null ? this.getCurrentLatLng() : " ");
    describer.add(
        "animated MarkerRotation", metadata != null ? Float.valueOf(metadata.getRotation()) : " ");
    describer.add("vehicleLocation", this.vehicleLocation);
    describer.add("previousVehicleLocation", this.previousVehicleLocation);

    return describer.toString();
  }

  /**
   * Clears pending work and redraws the marker and route from the stored state; if a previous
   * state exists, this may start a new animation.
   */
  public final void reset() {
    this.handler.removeCallbacksAndMessages(null);
    this.refreshPosition();
    this.updatePathPoints();
  }

  public final void updateTrip(
      GeoPoint routeInfo,
      VehicleState currentVehicleLocation,
      TripWaypoint newTripWaypoint,
      TrafficData trafficData) {
    VehicleState previousLocation = null;
    ImmutableIntList path = trafficData == null ? null : ImmutableIntList.copyOf(trafficData.getPath());
    boolean routeChanged = false;
    RouteModel route = this.route;
    // Route handling runs only if a route already exists or the update brings a non-empty path.
    if (route != null || path != null && !path.isEmpty()) {
      RouteModel currentRoute = this.route;
      // Whether the route changed is decided by routeInfo alone; a different path under an equal
      // routeInfo keeps the old route.
      if (currentRoute == null || !RouteFieldEquality.areEqual(routeInfo, currentRoute.getRouteInfo())) {
        this.handler.removeCallbacksAndMessages(null);
        // A usable route needs routeInfo and at least two path points. Otherwise the route is
        // dropped and the default style is restored.
        if (routeInfo != null && path != null && path.size() >= 2) {
          this.route = new RouteModel(RemainingRoute.fromLatLngs(path), routeInfo);
        } else {
          this.route = null;
          this.routeStyle.setValue(defaultRouteStyle);
        }

        // Intervals are replaced together with the route, so their indices match its points.
        if (trafficData == null) {
          this.speedReadingIntervals = ImmutableIntList.empty();
        } else {
          this.speedReadingIntervals = ImmutableIntList.copyOf(trafficData.getSpeedReadingIntervals());
        }
        routeChanged = true;
      }
    }

    boolean locationChanged = false;
    // A location equal to the stored one changes nothing in this block.
    if (currentVehicleLocation != null && !currentVehicleLocation.equals(this.vehicleLocation)) {
      this.handler.removeCallbacksAndMessages(null);

      VehicleState lastLocation = this.vehicleLocation;
      if (lastLocation != null) {
        // Two stationary states always animate. Any other pair animates only if the new update is
        // 1 to 20000 ms newer and at most 200 m away. For example, 5000 ms apart and 150 m
        // animates, while 25000 ms apart or 300 m away jumps.
        if (lastLocation.isStationary() && currentVehicleLocation.isStationary()) {
          previousLocation = this.vehicleLocation;
        } else {
          long duration = currentVehicleLocation.getUpdateTime() - lastLocation.getUpdateTime();
          if (duration > 0 && duration <= 20000) {
            LatLng startLatLng = lastLocation.getLatLng();
            LatLng endLatLng = currentVehicleLocation.getLatLng();

            SphericalCoordinate startCoords = SphericalCoordinate.fromDegrees(startLatLng.latitude, startLatLng.longitude);
            SphericalCoordinate endCoords = SphericalCoordinate.fromDegrees(endLatLng.latitude, endLatLng.longitude);
            Distance distance = DistanceConverter.toMeters(startCoords.angleTo(endCoords));

            if (distance.compareTo(distanceThreshold) <= 0) {
              previousLocation = this.vehicleLocation;
            }
          }
        }
      }
      this.previousVehicleLocation = previousLocation;
      this.vehicleLocation = currentVehicleLocation;
      locationChanged = true;
    }

    // Only a change re-runs refreshPosition, which clears the handler before drawing.
    if (routeChanged || locationChanged) {
      this.refreshPosition();
    }

    boolean waypointChanged = !RouteFieldEquality.areEqual(this.tripWaypoint, newTripWaypoint);
    this.tripWaypoint = newTripWaypoint;

    // Path points are republished when the route or waypoint changed, or when the location changed
    // with no route. With a route, an animation started by refreshPosition republishes them
    // itself.
    if (!routeChanged) {
      if (!waypointChanged) {
        if (!locationChanged) {
          return;
        }
        if (this.route != null) {
          return;
        }
      }
    }

    this.updatePathPoints();
  }

  /**
   * Static accessors used by MoveAnimationTask and PeriodicRefreshTask.
   */
  public static Handler getHandler(VehicleTracker tracker) {
    return tracker.handler;
  }

  public static void refreshPath(VehicleTracker tracker) {
    tracker.updatePathPoints();
  }

  /**
   * Position of the drawn marker. During an animation it lags behind the reported vehicle
   * location.
   */
  private final LatLng getCurrentLatLng() {
    MarkerMetadata metadata = (MarkerMetadata) this.markerPosition.getValue();
    if (metadata == null) {
      return null;
    } else {
      return metadata.getLatLng();
    }
  }

  public final MutableLiveData getRouteStyleData() {
    return this.routeStyle;
  }

  public final MutableLiveData getPathPointsData() {
    return this.pathPoints;
  }

  public final MutableLiveData getMarkerPositionData() {
    return this.markerPosition;
  }

  public final void cancelPendingUpdates() {
    this.handler.removeCallbacksAndMessages(null);
  }

  static {
    distanceThreshold = new Distance(200.0);

    PolylineMetadataBuilder polylineBuilder = PolylineMetadata.builder();
    polylineBuilder.setPolylineKind(PolylineKind.ACTIVE_ROUTE);
    defaultRouteStyle = polylineBuilder.build();
    stopThreshold = new Distance(0.01).getValue();
  }
}
