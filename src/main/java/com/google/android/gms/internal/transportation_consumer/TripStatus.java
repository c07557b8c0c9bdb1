/*
 * Trip status values paired with their wire numbers; forNumber turns a number into a constant, and
 * toString prints the number back.
 */
package com.google.android.gms.internal.transportation_consumer;

public enum TripStatus implements ProtocolEnum {
    UNKNOWN_TRIP_STATUS(0),
    NEW(1),
    ENROUTE_TO_PICKUP(2),
    ARRIVED_AT_PICKUP(3),
    /**
     * Declared between ARRIVED_AT_PICKUP and ENROUTE_TO_DROPOFF, so ordinal order differs from
     * wire-number order; ordinal 4 carries wire number 7.
     */
    ARRIVED_AT_INTERMEDIATE_DESTINATION(7),
    ENROUTE_TO_INTERMEDIATE_DESTINATION(8),
    ENROUTE_TO_DROPOFF(4),
    COMPLETE(5),
    CANCELED(6),
    UNRECOGNIZED(-1);

    private static final EnumInternalMap INTERNAL_VALUE_MAP = new TripStatusInternalMapper();
    private final int value;

    TripStatus(int i) {
        this.value = i;
    }

    public static TripStatus forNumber(int i) {
        // Numbers outside 0 to 8, including -1, return null rather than UNRECOGNIZED;
        // Trip2.getTripStatus makes that substitution.
        switch (i) {
            case 0:
                return UNKNOWN_TRIP_STATUS;
            case 1:
                return NEW;
            case 2:
                return ENROUTE_TO_PICKUP;
            case 3:
                return ARRIVED_AT_PICKUP;
            case 4:
                return ENROUTE_TO_DROPOFF;
            case 5:
                return COMPLETE;
            case 6:
                return CANCELED;
            case 7:
                return ARRIVED_AT_INTERMEDIATE_DESTINATION;
            case 8:
                return ENROUTE_TO_INTERMEDIATE_DESTINATION;
            default:
                return null;
        }
    }

    @Override
    public final String toString() {
        // Prints the wire number, so CANCELED prints as "6" rather than its name.
        return Integer.toString(value);
    }
}
