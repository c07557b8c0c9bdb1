/*
 * Singleton zztu that treats 0, 1 and 2 as valid and every other int as invalid.
 */
package com.google.android.gms.internal.transportation_consumer;

final class zzpj implements zztu {
    static final zztu zza = new zzpj();

    private zzpj() {
    }

    @Override
    public final boolean zza(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
