/*
 * A stateless EnumInternalMap that TripType keeps as its static INTERNAL_VALUE_MAP.
 */
package com.google.android.gms.internal.transportation_consumer;

final class TripTypeInternalMapper implements EnumInternalMap {
    public TripTypeInternalMapper() {
    }
}
