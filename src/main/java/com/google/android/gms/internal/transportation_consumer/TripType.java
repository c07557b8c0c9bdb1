/*
 * Trip type values with wire numbers 0 to 2, plus UNRECOGNIZED at -1.
 */
package com.google.android.gms.internal.transportation_consumer;

public enum TripType implements ProtocolEnum {
    UNKNOWN_TRIP_TYPE(0),
    SHARED(1),
    EXCLUSIVE(2),
    UNRECOGNIZED(-1);

    private static final EnumInternalMap INTERNAL_VALUE_MAP = new TripTypeInternalMapper();
    private final int value;

    TripType(int i) {
        this.value = i;
    }

    public static TripType forNumber(int i) {
        // The numbers 0, 1 and 2 map to constants, and anything else, such as 3 or -1, returns
        // null.
        if (i == 0) {
            return UNKNOWN_TRIP_TYPE;
        }
        if (i == 1) {
            return SHARED;
        }
        if (i != 2) {
            return null;
        }
        return EXCLUSIVE;
    }

    @Override
    public final String toString() {
        // Prints the number, so SHARED prints as "1".
        return Integer.toString(value);
    }
}
