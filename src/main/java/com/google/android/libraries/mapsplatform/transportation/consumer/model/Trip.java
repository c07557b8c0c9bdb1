package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Representation of a trip.
 */
@Deprecated
public abstract class Trip {

    /**
     * Trip type values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TripType {
        /**
         * 0 is the value for an unknown type. With SOURCE retention neither annotation exists at
         * runtime, so these values are plain ints there.
         */
        int UNKNOWN = 0;
        /* Shared trip */
        int SHARED = 1;
        /* Not shared trip */
        int EXCLUSIVE = 2;
    }

    /**
     * Trip status values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TripStatus {
        /**
         * Values are not in trip-progress order. The intermediate-destination states are 7 and 8,
         * after COMPLETE (5) and CANCELED (6), so test status with equality, not with < or >.
         */
        int UNKNOWN_TRIP_STATUS = 0;

        /**
         * The initial state of the trip.
         */
        int NEW = 1;

        /**
         * The state of the trip when the vehicle is on its way to the trip origin.
         */
        int ENROUTE_TO_PICKUP = 2;

        /**
         * The state of the trip when the vehicle has arrived at the trip origin.
         */
        int ARRIVED_AT_PICKUP = 3;

        /**
         * The state of the trip when the vehicle is on its way to the trip destination.
         */
        int ENROUTE_TO_DROPOFF = 4;

        /**
         * The state when the trip is completed.
         */
        int COMPLETE = 5;

        /**
         * The state when the trip is canceled.
         */
        int CANCELED = 6;

        /**
         * The state when the vehicle has arrived at an intermediate destination.
         */
        int ARRIVED_AT_INTERMEDIATE_DESTINATION = 7;

        /**
         * The state when the vehicle is on its way to an intermediate destination.
         */
        int ENROUTE_TO_INTERMEDIATE_DESTINATION = 8;
    }

    public Trip() {
    }
}
