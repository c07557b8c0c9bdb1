/*
 * Base class holding one mutable public static zzqg reference, zza.
 */
package com.google.android.gms.internal.transportation_consumer;

public class zzqg {
    public static zzqg zza;
}
