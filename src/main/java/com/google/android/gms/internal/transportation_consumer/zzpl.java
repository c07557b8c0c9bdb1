/*
 * Shared zztu check accepting exactly 0, 1 and 2; 3 and negatives return false.
 */
package com.google.android.gms.internal.transportation_consumer;

final class zzpl implements zztu {
    static final zztu zza = new zzpl();

    private zzpl() {
    }

    @Override
    public final boolean zza(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
