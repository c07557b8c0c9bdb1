/*
 * Both constructors hand zzok's default instance to zzti; the zzoe argument plays no part.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzoj extends zzti implements zzuy {
    private zzoj() {
        super(zzok.zza());
    }

    public zzoj(zzoe marker) {
        super(zzok.zza());
    }
}
