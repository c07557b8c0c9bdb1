/*
 * Shared zztu check that accepts only 0 and 1; any other int, such as 2, gives false.
 */
package com.google.android.gms.internal.transportation_consumer;

final class zzot implements zztu {
    static final zztu zza = new zzot();

    private zzot() {
    }

    @Override
    public final boolean zza(int i) {
        return i == 0 || i == 1;
    }
}
