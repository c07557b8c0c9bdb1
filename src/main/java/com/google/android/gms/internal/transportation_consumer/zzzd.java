/*
 * Builder for zzze with no setters; both constructors start from zzze's default instance.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzzd extends zzti implements zzuy {
    private zzzd() {
        super(zzze.zza());
    }

    public zzzd(zzxb marker) {
        super(zzze.zza());
    }
}
