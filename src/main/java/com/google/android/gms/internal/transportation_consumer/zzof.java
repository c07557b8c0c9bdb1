/*
 * Seeds zzti with zzog's default instance from both constructors; the zzoe parameter is ignored.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzof extends zzti implements zzuy {
    private zzof() {
        super(zzog.zza());
    }

    public zzof(zzoe marker) {
        super(zzog.zza());
    }
}
