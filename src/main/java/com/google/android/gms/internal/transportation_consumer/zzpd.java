/*
 * Shared zztu listed in zzpe's field table; it accepts only 0 and 1 and rejects any other value.
 */
package com.google.android.gms.internal.transportation_consumer;

final class zzpd implements zztu {
    static final zztu zza = new zzpd();

    private zzpd() {
    }

    @Override
    public final boolean zza(int i) {
        return i == 0 || i == 1;
    }
}
