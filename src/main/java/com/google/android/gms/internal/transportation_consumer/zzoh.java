/*
 * Seeds the zzti superclass with zzoi.zza(), ignoring the zzoe argument passed in.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzoh extends zzti implements zzuy {
    private zzoh() {
        super(zzoi.zza());
    }

    public zzoh(zzoe marker) {
        super(zzoi.zza());
    }
}
