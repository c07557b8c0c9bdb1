/*
 * Empty type with no members, used as a SpanSnapshot constructor parameter type.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class SnapshotMarker {
}
