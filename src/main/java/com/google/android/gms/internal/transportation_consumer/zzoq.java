/*
 * One shared zztu instance whose zza returns true for 0 through 3, so 3 passes and 4 fails.
 */
package com.google.android.gms.internal.transportation_consumer;

final class zzoq implements zztu {
    static final zztu zza = new zzoq();

    private zzoq() {
    }

    @Override
    public final boolean zza(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
