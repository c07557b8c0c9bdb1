/*
 * Builds on zzon's default instance through the zzti constructor; its zzol argument is never read.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzom extends zzti implements zzuy {
    private zzom() {
        super(zzon.zza());
    }

    public zzom(zzol marker) {
        super(zzon.zza());
    }
}
