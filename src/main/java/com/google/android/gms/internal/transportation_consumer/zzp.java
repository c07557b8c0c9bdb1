/*
 * zzj implementation that keeps the zzq passed to its constructor in a final field.
 */
package com.google.android.gms.internal.transportation_consumer;

final class zzp implements zzj {
    final zzq zza;

    public zzp(zzq owner) {
        this.zza = owner;
    }
}
