/*
 * Turns trip model updates into map state for a TripMapSession. onTripData passes the vehicle
 * position, the first matching waypoint and the route traffic to the session's VehicleTracker,
 * then stores the trip data. The other callbacks rewrite the session's polyline,
 * intermediate-destination and pickup/dropoff LiveData. Each of those reads the current value and
 * returns without change when there is none. Otherwise it derives the new value through toBuilder,
 * so untouched fields carry over. The remaining-waypoints and traffic callbacks both write the
 * same polyline LiveData, so whichever runs last decides its path and speed intervals.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.sessions;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.transportation_consumer.GeoPoint;
import com.google.android.gms.internal.transportation_consumer.ImmutableIntList;
import com.google.common.collect.ImmutableSet;
import com.google.android.gms.internal.transportation_consumer.MarkerDetails;
import com.google.android.gms.internal.transportation_consumer.MarkerDetailsBuilder;
import com.google.android.gms.internal.transportation_consumer.MarkerMetadata2;
import com.google.android.gms.internal.transportation_consumer.MarkerMetadataBuilder;
import com.google.android.gms.internal.transportation_consumer.PolylineMetadata;
import com.google.android.gms.internal.transportation_consumer.PolylineMetadataBuilder;
import com.google.android.gms.internal.transportation_consumer.StyledMarkerMetadata;
import com.google.android.gms.internal.transportation_consumer.StyledMarkerMetadataBuilder;
import com.google.android.gms.internal.transportation_consumer.TripData;
import com.google.android.gms.internal.transportation_consumer.VehicleLocation;
import com.google.android.gms.internal.transportation_consumer.VehicleTracker;
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModelCallback;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.Route;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TerminalLocation;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficData;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficStyle;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripInfo;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripWaypoint;

import java.util.List;

/**
 * Callback for handling updates to the trip model data, which will then be converted to the
 * appropriate map data
 */
final class SessionTripCallback extends TripModelCallback {

  /**
   * The session whose tracker and LiveData every callback reads and writes through
   * TripMapSession's static accessors.
   */
  final TripMapSession session;

  SessionTripCallback(TripMapSession session) {
    this.session = session;
  }

  @Override
  public final void onTripData(TripData tripData) {
    final VehicleTracker vehicleTracker = TripMapSession.getHandlerDispatcher(session);

    GeoPoint deviceLocation = tripData.getVehiclePoint();
    VehicleLocation vehicleLocation = tripData.getVehicleLocation();
    TripWaypoint waypoint = null;

    // Pick the first remaining waypoint that belongs to this trip.
    ImmutableIntList waypoints = tripData.getRemainingWaypoints();
    if (waypoints != null && !waypoints.isEmpty()) {
      for (int i = 0, len = waypoints.size(); i < len; i++) {
        // Elements are cast to TripWaypoint, so an element of any other type throws
        // ClassCastException here.
        TripWaypoint point = (TripWaypoint) waypoints.get(i);
        // For example, with remaining waypoints for trips T2, T1, T1 and trip data for T1, the
        // second entry is chosen. If none match, waypoint stays null and null is passed on.
        if (point.getTripId().equals(tripData.getTripId())) {
          waypoint = point;
          break;
        }
      }
    }
    // The tracker is updated before setTripInfo replaces the session's stored trip data.
    vehicleTracker.updateTrip(deviceLocation, vehicleLocation, waypoint,
        tripData.getTripActiveRouteTraffic());
    TripMapSession.setTripInfo(session, tripData);
  }

  @Override
  public final void onTripRemainingWaypointsUpdated(TripInfo tripData,
      List<TripWaypoint> waypoints) {
    PolylineMetadata routeWrapper =
        (PolylineMetadata) TripMapSession.getPolylineLiveData(session).getValue();
    // No polyline has been published yet, so there is nothing to rebuild.
    if (routeWrapper == null) {
      return;
    }
    // Leave the route untouched while traffic is shown on it.
    TrafficStyle trafficStyle = routeWrapper.getTrafficStyle();
    if (trafficStyle != null) {
      // A null visibility counts as hidden, so only an explicit true skips the update.
      Boolean visible = trafficStyle.getTrafficVisibility();
      if (visible != null && visible) {
        return;
      }
    }

    // Without a remaining route the path becomes empty.
    ImmutableIntList path = ImmutableIntList.empty();
    // Either a null trip info or a null remaining route leaves the path empty, which clears the
    // drawn route.
    if (tripData != null) {
      Route route = tripData.getTripRemainingRoute();
      if (route != null) {
        path = ImmutableIntList.copyOf(route.getWaypoints());
      }
    }

    MutableLiveData routeLiveData = TripMapSession.getPolylineLiveData(session);
    PolylineMetadataBuilder polylineBuilder = routeWrapper.toBuilder();
    polylineBuilder.setLatLngs(path);
    // Speed intervals are cleared so that no traffic segments from the earlier polyline stay
    // attached to the new path.
    polylineBuilder.setSpeedReadingIntervals(ImmutableIntList.empty());
    // MutableLiveData.setValue must run on the main thread, so these callbacks must be delivered
    // there.
    routeLiveData.setValue(polylineBuilder.build());
  }

  @Override
  public final void onTripIntermediateDestinationsUpdated(
      TripInfo tripData, List<TerminalLocation> waypoints) {

    MarkerMetadata2 oldMarkers =
        (MarkerMetadata2) TripMapSession.getIntermediateDestinationLiveData(session).getValue();
    // Without an existing marker value the update is dropped rather than creating one.
    if (oldMarkers == null) {
      return;
    }

    MutableLiveData destinationsLiveData =
        TripMapSession.getIntermediateDestinationLiveData(session);
    MarkerMetadataBuilder markersBuilder = oldMarkers.toBuilder();
    // A null list clears the ids. ImmutableSet.copyOf drops duplicates and keeps first-seen order,
    // so [A, B, A] becomes {A, B}.
    markersBuilder.setMarkerIds(waypoints == null
        ? ImmutableSet.of()
        : ImmutableSet.copyOf(waypoints));
    destinationsLiveData.setValue(markersBuilder.build());
  }

  @Override
  public final void onTripPickupLocationUpdated(TripInfo tripData, TerminalLocation pickup) {
    StyledMarkerMetadata oldMarkers =
        (StyledMarkerMetadata) TripMapSession.getPickupPointLiveData(session).getValue();
    if (oldMarkers == null) {
      return;
    }

    MutableLiveData pickupLiveData = TripMapSession.getPickupPointLiveData(session);
    StyledMarkerMetadataBuilder markerBuilder = oldMarkers.toBuilder();
    // A fresh MarkerDetails builder is used, so the new position carries only the LatLng and none
    // of the old position's other details.
    MarkerDetailsBuilder detailsBuilder = MarkerDetails.builder();
    // A null pickup still publishes a new value, with a null LatLng, instead of skipping the
    // update.
    detailsBuilder.setLatLng(pickup == null ? null : pickup.getLatLng());
    markerBuilder.setPos(detailsBuilder.build());
    pickupLiveData.setValue(markerBuilder.build());
  }

  @Override
  public final void onTripDropoffLocationUpdated(TripInfo tripData,
      TerminalLocation dropoff) {
    StyledMarkerMetadata oldMarkers =
        (StyledMarkerMetadata) TripMapSession.getDropoffPointLiveData(session).getValue();
    if (oldMarkers == null) {
      return;
    }

    MutableLiveData dropoffLiveData = TripMapSession.getDropoffPointLiveData(session);
    StyledMarkerMetadataBuilder markerBuilder = oldMarkers.toBuilder();
    MarkerDetailsBuilder detailsBuilder = MarkerDetails.builder();
    // As with pickup, a null dropoff yields a position with a null LatLng.
    detailsBuilder.setLatLng(dropoff == null ? null : dropoff.getLatLng());
    markerBuilder.setPos(detailsBuilder.build());
    dropoffLiveData.setValue(markerBuilder.build());
  }

  @Override
  public final void onTripRemainingRouteTrafficUpdated(TripInfo tripData,
      TrafficData trafficData) {

    PolylineMetadata oldPolyline =
        (PolylineMetadata) TripMapSession.getPolylineLiveData(session).getValue();
    // Unlike the remaining-waypoints callback, this one does not check traffic visibility. It
    // returns only when there is no traffic data or no polyline to update.
    if (trafficData == null || oldPolyline == null) {
      return;
    }

    MutableLiveData routeLiveData = TripMapSession.getPolylineLiveData(session);
    PolylineMetadataBuilder polylineBuilder = oldPolyline.toBuilder();
    // Path and speed intervals both come from trafficData, so the intervals match the points they
    // describe.
    polylineBuilder.setLatLngs(trafficData.getPath());
    polylineBuilder.setSpeedReadingIntervals(trafficData.getSpeedReadingIntervals());
    routeLiveData.setValue(polylineBuilder.build());
  }
}
