/*
 * Holds the map state for one trip as six LiveData holders (the vehicle, pickup and drop-off
 * markers, an intermediate-destination marker, and the active and remaining route polylines), plus
 * path-point data owned by a VehicleTracker, and hands them to the JourneySharingSession base.
 * Each holder starts with a value that carries only its kind. Each later update copies the current
 * value through toBuilder, changes one part and publishes the result, so style options, traffic
 * styles and route points build up independently. Vehicle positions and active-route points come
 * from the tracker through observers registered in the constructor, while styles come from
 * addMarker, addPolyline and applyTrafficStyle. onStart registers tripCallback with the trip model
 * and onStop unregisters it.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.sessions;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.transportation_consumer.AnalyticsLogger;
import com.google.android.gms.internal.transportation_consumer.MarkerDetails;
import com.google.android.gms.internal.transportation_consumer.MarkerDetailsBuilder;
import com.google.android.gms.internal.transportation_consumer.MarkerKind;
import com.google.android.gms.internal.transportation_consumer.PolylineKind;
import com.google.android.gms.internal.transportation_consumer.PolylineMetadata;
import com.google.android.gms.internal.transportation_consumer.PolylineMetadataBuilder;
import com.google.android.gms.internal.transportation_consumer.RouteCameraMetadata;
import com.google.android.gms.internal.transportation_consumer.StyledMarkerMetadata;
import com.google.android.gms.internal.transportation_consumer.StyledMarkerMetadataBuilder;
import com.google.android.gms.internal.transportation_consumer.TripInfoImpl;
import com.google.android.gms.internal.transportation_consumer.VehicleTracker;
import com.google.android.gms.internal.transportation_consumer.zzio;
import com.google.android.gms.internal.transportation_consumer.zzip;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.ConsumerTrip;
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModel;
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModelCallback;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficStyle;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripInfo;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripName;

/**
 * TripMapSession is used when rendering a trip's map UI (map polylines, map markers).
 */
public final class TripMapSession extends JourneySharingSession {

    /**
     * Built on a Handler for the main looper. It supplies vehicle marker positions, active-route
     * points and the path-point camera data. onStart resets it and onStop calls
     * cancelPendingUpdates on it.
     */
    private final VehicleTracker handlerDispatcher;

    /**
     * Null until setTripInfo is called, so retrieveData returns null before then.
     */
    private TripInfoImpl tripInfo;
    /**
     * The constructor seeds each holder below with a value holding only its kind, so getValue is
     * non-null unless outside code, reaching the LiveData through the static accessors, sets null.
     * The null checks in the update methods cover that case.
     */
    private final MutableLiveData<StyledMarkerMetadata> vehicle;
    private final MutableLiveData<StyledMarkerMetadata> pickupPoint;
    private final MutableLiveData<PolylineMetadata> remainingRoute;
    private final MutableLiveData<StyledMarkerMetadata> dropoffPoint;
    private final MutableLiveData<MarkerDetails> intermediateDestination;
    private final MutableLiveData<PolylineMetadata> activeRoute;

    /**
     * A SessionTripCallback bound to this session. The same instance is passed to register and
     * unregister, so onStop removes exactly what onStart added.
     */
    private final TripModelCallback tripCallback;

    /**
     * Must run on the main thread, because LiveData.observeForever asserts it. The two observers
     * added here are not removed anywhere in this class.
     */
    public TripMapSession(TripModel tripModel, AnalyticsLogger analyticsLogger) {
        super(tripModel, analyticsLogger);

        handlerDispatcher = new VehicleTracker(new Handler(Looper.getMainLooper()));
        StyledMarkerMetadataBuilder markerDataBuilder = StyledMarkerMetadata.builder();
        markerDataBuilder.setMarkerKind(MarkerKind.TRIP_PICKUP_POINT);
        pickupPoint = new MutableLiveData<>(markerDataBuilder.build());

        markerDataBuilder = StyledMarkerMetadata.builder();
        markerDataBuilder.setMarkerKind(MarkerKind.TRIP_DROPOFF_POINT);
        dropoffPoint = new MutableLiveData<>(markerDataBuilder.build());

        MarkerDetailsBuilder destinationMarkerBuilder = MarkerDetails.builder();
        destinationMarkerBuilder.setMarkerKind(MarkerKind.TRIP_INTERMEDIATE_DESTINATION);
        intermediateDestination = new MutableLiveData<>(destinationMarkerBuilder.build());

        markerDataBuilder = StyledMarkerMetadata.builder();
        markerDataBuilder.setMarkerKind(MarkerKind.TRIP_VEHICLE);
        vehicle = new MutableLiveData<>(markerDataBuilder.build());

        PolylineMetadataBuilder polylineDataBuilder = PolylineMetadata.builder();
        polylineDataBuilder.setPolylineKind(PolylineKind.ACTIVE_ROUTE);
        activeRoute = new MutableLiveData<>(polylineDataBuilder.build());

        polylineDataBuilder = PolylineMetadata.builder();
        polylineDataBuilder.setPolylineKind(PolylineKind.REMAINING_ROUTE);
        remainingRoute = new MutableLiveData<>(polylineDataBuilder.build());

        this.tripCallback = new SessionTripCallback(this);

        // Merges each tracker position update into the vehicle marker while keeping its style
        // options. The setValue call is allowed because LiveData delivers observer callbacks on
        // the main thread.
        handlerDispatcher.getMarkerPositionData().observeForever(markerData -> {
            StyledMarkerMetadata styledMarkerData = vehicle.getValue();
            if (styledMarkerData == null) {
                return;
            }
            StyledMarkerMetadataBuilder styledMarkerDataBuilder = styledMarkerData.toBuilder();
            styledMarkerDataBuilder.setMarkerMetadata(markerData);
            vehicle.setValue(styledMarkerDataBuilder.build());
        });

        // Replaces the active route's points and speed reading intervals with the tracker's,
        // keeping any style options and traffic style set earlier. The remaining route is not
        // touched here.
        handlerDispatcher.getRouteStyleData().observeForever(
                routeData -> {
                    PolylineMetadata polylineData = activeRoute.getValue();
                    if (polylineData == null) {
                        return;
                    }
                    PolylineMetadataBuilder polylineDataBuilder1 = polylineData.toBuilder();
                    polylineDataBuilder1.setLatLngs(routeData.getLatLngs());
                    polylineDataBuilder1.setSpeedReadingIntervals(routeData.getSpeedReadingIntervals());
                    activeRoute.setValue(polylineDataBuilder1.build());
                });
    }

    /**
     * Stores style on the matching route polyline. A null style, or a kind other than ACTIVE_ROUTE
     * or REMAINING_ROUTE, changes nothing. For example, applyTrafficStyle(REMAINING_ROUTE, s)
     * republishes remainingRoute with traffic style s and leaves its points and style options
     * unchanged.
     */
    @Override
    public void applyTrafficStyle(PolylineKind kind, TrafficStyle style) {
        switch (kind) {
            case ACTIVE_ROUTE:
                PolylineMetadata polylineData = activeRoute.getValue();
                if (polylineData != null && style != null) {
                    PolylineMetadataBuilder polylineDataBuilder = polylineData.toBuilder();
                    polylineDataBuilder.setTrafficStyle(style);
                    activeRoute.setValue(polylineDataBuilder.build());
                }
                break;
            case REMAINING_ROUTE:
                polylineData = remainingRoute.getValue();
                if (polylineData != null && style != null) {
                    PolylineMetadataBuilder polylineDataBuilder = polylineData.toBuilder();
                    polylineDataBuilder.setTrafficStyle(style);
                    remainingRoute.setValue(polylineDataBuilder.build());
                }
                break;
        }
    }

    /**
     * Calls dispose on the trip model before registering tripCallback, then resets the tracker.
     */
    @Override
    public void onStart() {
        tripModel.dispose();
        tripModel.registerTripCallback(tripCallback);
        handlerDispatcher.reset();
    }

    /**
     * Unregisters the callback instance that onStart registered and cancels the tracker's pending
     * updates. The LiveData values are kept as they are.
     */
    @Override
    public void onStop() {
        tripModel.unregisterTripCallback(tripCallback);
        handlerDispatcher.cancelPendingUpdates();
    }

    /**
     * Publishes the current intermediate-destination value and falls back to zzip.zzm() when it is
     * null.
     */
    @Override
    public zzip getTripMarkers() {
        MarkerDetails markerDetails = intermediateDestination.getValue();
        if (markerDetails == null) {
            return zzip.zzm();
        }

        return zzip.zzn(markerDetails);
    }

    /**
     * Collects the current vehicle, pickup and drop-off marker values, in that order, skipping any
     * that are null. The result is built from snapshots of the values, not from the LiveData
     * holders.
     */
    @Override
    public zzip getPolylines() {
        StyledMarkerMetadata vehicleData = vehicle.getValue();
        StyledMarkerMetadata pickupPointData = pickupPoint.getValue();
        StyledMarkerMetadata dropoffPointData = dropoffPoint.getValue();

        zzio builder =
                new zzio();
        if (vehicleData != null) {
            builder.zze(vehicleData);
        }
        if (pickupPointData != null) {
            builder.zze(pickupPointData);
        }
        if (dropoffPointData != null) {
            builder.zze(dropoffPointData);
        }
        return builder.zzf();
    }

    /**
     * Collects the current active and remaining route polyline values, in that order, skipping any
     * that are null.
     */
    @Override
    public zzip getWaypointMarkers() {
        PolylineMetadata activeRouteData = activeRoute.getValue();
        PolylineMetadata remainingRouteData = remainingRoute.getValue();

        zzio builder =
                new zzio();
        if (activeRouteData != null) {
            builder.zze(activeRouteData);
        }
        if (remainingRouteData != null) {
            builder.zze(remainingRouteData);
        }

        return builder.zzf();
    }

    /**
     * The markerKind argument holds the MarkerOptions to store as style options on the marker that
     * kind selects; the other fields stay as they were. For the intermediate destination they are
     * stored instead as the MarkerDetails marker options.
     */
    @Override
    public void addMarker(MarkerKind kind, MarkerOptions markerKind) {
        StyledMarkerMetadata markerData;
        switch (kind) {
            case TRIP_PICKUP_POINT:
                markerData = pickupPoint.getValue();
                if (markerData == null) {
                    return;
                }
                StyledMarkerMetadataBuilder markerDataBuilder = markerData.toBuilder();
                markerDataBuilder.setMarkerStyleOptions(markerKind);
                pickupPoint.setValue(markerDataBuilder.build());
                break;
            case TRIP_DROPOFF_POINT:
                markerData = dropoffPoint.getValue();
                if (markerData == null) {
                    return;
                }
                markerDataBuilder = markerData.toBuilder();
                markerDataBuilder.setMarkerStyleOptions(markerKind);
                dropoffPoint.setValue(markerDataBuilder.build());
                break;
            case TRIP_VEHICLE:
                markerData = vehicle.getValue();
                if (markerData == null) {
                    return;
                }
                markerDataBuilder = markerData.toBuilder();
                markerDataBuilder.setMarkerStyleOptions(markerKind);
                vehicle.setValue(markerDataBuilder.build());
                break;
            case TRIP_INTERMEDIATE_DESTINATION:
                MarkerDetails markerDetails = intermediateDestination.getValue();
                if (markerDetails == null) {
                    return;
                }
                MarkerDetailsBuilder markerDetailsBuilder = markerDetails.toBuilder();
                markerDetailsBuilder.setMarkerOptions(markerKind);
                intermediateDestination.setValue(markerDetailsBuilder.build());
                break;
        }
    }

    /**
     * Stores polylineOptions as the style options of the route that kind selects, keeping its
     * points, speed intervals and traffic style.
     */
    @Override
    public void addPolyline(PolylineKind kind, PolylineOptions polylineOptions) {
        PolylineMetadata polylineData;
        switch (kind) {
            case ACTIVE_ROUTE:
                polylineData = activeRoute.getValue();
                if (polylineData == null) {
                    return;
                }
                PolylineMetadataBuilder polylineDataBuilder = polylineData.toBuilder();
                polylineDataBuilder.setPolylineStyleOptions(polylineOptions);
                activeRoute.setValue(polylineDataBuilder.build());
                break;
            case REMAINING_ROUTE:
                polylineData = remainingRoute.getValue();
                if (polylineData == null) {
                    return;
                }
                polylineDataBuilder = polylineData.toBuilder();
                polylineDataBuilder.setPolylineStyleOptions(polylineOptions);
                remainingRoute.setValue(polylineDataBuilder.build());
                break;
        }
    }

    // Static accessors to this session's state for code outside this class.
    public static MutableLiveData<StyledMarkerMetadata> getDropoffPoint(TripMapSession session) {
        return session.dropoffPoint;
    }

    public static MutableLiveData<MarkerDetails> getIntermediateDestination(TripMapSession session) {
        return session.intermediateDestination;
    }

    public static MutableLiveData<StyledMarkerMetadata> getPickupPoint(TripMapSession session) {
        return session.pickupPoint;
    }

    public static MutableLiveData<PolylineMetadata> getRemainingRoute(TripMapSession session) {
        return session.remainingRoute;
    }

    public static VehicleTracker getHandlerDispatcher(TripMapSession session) {
        return session.handlerDispatcher;
    }

    /**
     * Sets the value that retrieveData returns. Nothing here posts it to the LiveData holders.
     */
    public static void setTripInfo(TripMapSession session, TripInfoImpl tripInfo) {
        session.tripInfo = tripInfo;
    }

    /**
     * Throws ClassCastException if the trip model given to the constructor is not a ConsumerTrip.
     */
    @Override
    public ConsumerTrip getConsumerTrip() {
        return (ConsumerTrip) tripModel;
    }

    @Override
    public TripModel retrieveTripModel() {
        return tripModel;
    }

    @Override
    public TripInfo retrieveData() {
        return tripInfo;
    }

    /**
     * Parses the model's trip name with TripName.create and returns only its trip id part.
     */
    @Override
    public String retrieveTripId() {
        return TripName.create(tripModel.getTripName()).getTripId();
    }

    @Override
    public MutableLiveData<RouteCameraMetadata> getTripLiveData() {
        return handlerDispatcher.getPathPointsData();
    }

    /**
     * Returns the current value of the tracker's path-point LiveData, which is null if none has
     * been set. getTripLiveData returns the holder itself for observing.
     */
    @Override
    public RouteCameraMetadata getTrafficData() {
        return handlerDispatcher.getPathPointsData().getValue();
    }

    /**
     * Unlike getTripMarkers, this passes the intermediateDestination holder itself, so the
     * receiver sees later updates rather than a snapshot.
     */
    @Override
    public zzip getRouteTraffic() {
        return zzip.zzn(intermediateDestination);
    }

    /**
     * Passes the three marker holders in vehicle, pickup, drop-off order.
     */
    @Override
    public zzip getDestinationMarkers() {
        return zzip.zzp(vehicle, pickupPoint, dropoffPoint);

    }

    /**
     * Passes the remaining route before the active route, the reverse of the order in
     * getWaypointMarkers.
     */
    @Override
    public zzip getOverlays() {
        return zzip.zzo(remainingRoute, activeRoute);
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Restarts the session through the inherited start() rather than calling onStart directly.
     */
    @Override
    public void reset() {
        start();
    }

}
