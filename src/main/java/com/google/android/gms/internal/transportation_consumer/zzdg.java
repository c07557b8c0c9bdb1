/*
 * Two polyline kinds, mapped from codes 1 and 2 in zzdh.zza.
 */
package com.google.android.gms.internal.transportation_consumer;

public enum zzdg {
    ACTIVE_ROUTE,
    REMAINING_ROUTE
}
