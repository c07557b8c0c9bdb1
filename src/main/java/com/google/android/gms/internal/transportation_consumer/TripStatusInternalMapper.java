/*
 * A stateless EnumInternalMap that TripStatus keeps as its static INTERNAL_VALUE_MAP.
 */
package com.google.android.gms.internal.transportation_consumer;

final class TripStatusInternalMapper implements EnumInternalMap {
    public TripStatusInternalMapper() {
    }
}
