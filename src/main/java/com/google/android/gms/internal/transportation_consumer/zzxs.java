/*
 * Builder for zzxt with no setters; both constructors start it from zzxt's default instance.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzxs extends zzti implements zzuy {
    private zzxs() {
        super(zzxt.zza());
    }

    public zzxs(zzxb ignored) {
        super(zzxt.zza());
    }
}
