package com.google.android.gms.internal.transportation_consumer;

/**
 * Has no members; both TracedSpan constructors accept it without reading it.
 */
public final class SpanStartMarker {
}
