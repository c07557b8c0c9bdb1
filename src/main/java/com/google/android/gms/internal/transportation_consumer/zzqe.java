/*
 * Abstract base whose subclasses supply a Throwable through zzf.
 */
package com.google.android.gms.internal.transportation_consumer;

public abstract class zzqe {
    public abstract Throwable zzf();
}
