/*
 * Shared zztu predicate: zza is true for 0, 1, 2 or 3 and false otherwise, for example for 4.
 */
package com.google.android.gms.internal.transportation_consumer;

final class zzph implements zztu {
    static final zztu zza = new zzph();

    private zzph() {
    }

    @Override
    public final boolean zza(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
