/*
 * Four marker kinds; zzdl.zza maps codes 1 to 4 onto them.
 */
package com.google.android.gms.internal.transportation_consumer;

public enum zzdk {
    TRIP_PICKUP_POINT,
    TRIP_DROPOFF_POINT,
    TRIP_INTERMEDIATE_DESTINATION,
    TRIP_VEHICLE
}
