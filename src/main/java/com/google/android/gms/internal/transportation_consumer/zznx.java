/*
 * Gives the zzti constructor zzoa's shared default instance; the zznw argument is not read.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zznx extends zzti implements zzuy {
    private zznx() {
        super(zzoa.zza());
    }

    public zznx(zznw marker) {
        super(zzoa.zza());
    }
}
