package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Representation of a trip info.
 */
public abstract class TripInfo {

    /**
     * The current status of the trip, one of {@link Trip.TripStatus}.
     */
    public abstract int getTripStatus();

    /**
     * The pick up time in milliseconds for this trip.
     */
    public abstract Long getPickupTimeMillis();

    /**
     * The drop off time in milliseconds for this trip.
     */
    public abstract Long getDropoffTimeMillis();

    /**
     * The remaining route for this trip.
     */
    public abstract Route getTripRemainingRoute();

    /**
     * The remaining distance in meters for the entire trip.
     */
    public abstract Integer getTripRemainingRouteDistanceMeters();

    /**
     * The traffic data along the remaining trip route.
     */
    public abstract TrafficData getTripRemainingRouteTraffic();

    /**
     * The active route for this trip.
     */
    public abstract Route getTripActiveRoute();

    /**
     * The active route remaining distance in meters.
     */
    public abstract Integer getActiveRouteRemainingDistanceMeters();

    /**
     * The traffic data along the active route.
     */
    public abstract TrafficData getTripActiveRouteTraffic();

    /**
     * The list of intermediate destinations set for this trip.
     */
    public abstract List<TerminalLocation> getIntermediateDestinations();

    public abstract Integer getIntermediateDestinationIndex();

    /**
     * The next remaining waypoint for this trip.
     */
    public abstract TripWaypoint getNextTripWaypoint();

    public abstract TripWaypoint getNextWaypoint();

    /**
     * The remaining waypoints for this trip.
     */
    public abstract List<TripWaypoint> getRemainingWaypoints();

    @NonNull
    public abstract String getTripName();

    public abstract int getTripType();

    /**
     * The pickup point of the trip.
     */
    public abstract TerminalLocation getPickupPoint();

    /**
     * The drop off point of the trip.
     */
    public abstract TerminalLocation getDropoffPoint();

    /**
     * The vehicle's id for this trip.
     */
    public abstract String getVehicleId();

    /**
     * The number of passengers for this trip.
     */
    public abstract Integer getNumberOfPassengers();

    /**
     * The vehicle's location for this trip.
     */
    public abstract VehicleLocation getVehicleLocation();

    public TripInfo() {
    }
}
