/*
 * Companion type that zzpn's dispatcher creates, seeded with zzpn's shared default instance.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzpm extends zzti implements zzuy {
    private zzpm() {
        super(zzpn.zza());
    }

    public zzpm(zzoo marker) {
        super(zzpn.zza());
    }
}
