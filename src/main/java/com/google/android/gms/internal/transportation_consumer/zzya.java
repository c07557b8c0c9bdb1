/*
 * Builder with no setters; both constructors start it from the instance zzyb.zza() returns.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzya extends zzti implements zzuy {
    private zzya() {
        super(zzyb.zza());
    }

    public zzya(zzxb ignored) {
        super(zzyb.zza());
    }
}
