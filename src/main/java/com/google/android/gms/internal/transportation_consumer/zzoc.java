/*
 * Passes zzod's shared default instance to the zzti constructor; the zzob argument is unused.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzoc extends zzti implements zzuy {
    private zzoc() {
        super(zzod.zza());
    }

    public zzoc(zzob marker) {
        super(zzod.zza());
    }
}
