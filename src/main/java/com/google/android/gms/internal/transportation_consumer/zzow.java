/*
 * Shared zztu check returning true for 0, 1 or 2 and false for everything else.
 */
package com.google.android.gms.internal.transportation_consumer;

final class zzow implements zztu {
    static final zztu zza = new zzow();

    private zzow() {
    }

    @Override
    public final boolean zza(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
