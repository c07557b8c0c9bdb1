/*
 * Empty type with no members, used as a RootSpan constructor parameter type.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class RootSpanMarker {
}
