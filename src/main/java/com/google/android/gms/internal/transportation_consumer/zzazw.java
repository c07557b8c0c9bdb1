/*
 * Supplier interface; zzbd and the factories call zza() to get their dependencies.
 */
package com.google.android.gms.internal.transportation_consumer;

public interface zzazw {
    Object zza();
}
