/*
 * Static entry point that returns a fresh zzbb builder on each call.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzbe {

    public static zzay zza() {
        return new zzbb(null);
    }
}
