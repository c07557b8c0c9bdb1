/*
 * Wraps zzpe's shared default instance for zzti; the zzoo argument only selects this constructor.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzpc extends zzti implements zzuy {
    private zzpc() {
        super(zzpe.zza());
    }

    public zzpc(zzoo marker) {
        super(zzpe.zza());
    }
}
