/*
 * Builder for zzyw with no setters; both constructors start from zzyw's default instance.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzyv extends zzti implements zzuy {
    private zzyv() {
        super(zzyw.zza());
    }

    public zzyv(zzxb marker) {
        super(zzyw.zza());
    }
}
