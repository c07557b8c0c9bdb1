package com.google.android.gms.internal.transportation_consumer;

/**
 * The markers a trip session draws.
 */
public enum MarkerKind {
  TRIP_PICKUP_POINT,
  TRIP_DROPOFF_POINT,
  TRIP_INTERMEDIATE_DESTINATION,
  TRIP_VEHICLE
}
