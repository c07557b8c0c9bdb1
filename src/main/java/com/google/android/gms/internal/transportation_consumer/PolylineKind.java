package com.google.android.gms.internal.transportation_consumer;

/**
 * The route polylines a trip session draws.
 */
public enum PolylineKind {
  ACTIVE_ROUTE,
  REMAINING_ROUTE
}
