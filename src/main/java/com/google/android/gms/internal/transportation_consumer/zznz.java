/*
 * Single shared zztu test that returns true only for 0, 1 and 2; zzoa's field table references it.
 */
package com.google.android.gms.internal.transportation_consumer;

final class zznz implements zztu {
    static final zztu zza = new zznz();

    private zznz() {
    }

    @Override
    public final boolean zza(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
