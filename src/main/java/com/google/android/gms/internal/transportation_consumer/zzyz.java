/*
 * Builder for zzza with no setters; both constructors start from zzza's default instance.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzyz extends zzti implements zzuy {
    private zzyz() {
        super(zzza.zza());
    }

    public zzyz(zzxb marker) {
        super(zzza.zza());
    }
}
