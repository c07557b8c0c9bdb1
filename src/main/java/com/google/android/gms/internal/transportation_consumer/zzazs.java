/*
 * Holds two shared sentinel instances built from Long.MIN_VALUE. The constructor accepts only the
 * zza sentinel and throws AssertionError for any other key.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzazs {
    static final zzazv zza;
    static final zzazt zzb;

    public zzazs(zzazv key) {
        if (key != zza) {
            throw new AssertionError("nope");
        }
    }

    static {
        zza = new zzazv("", Long.MIN_VALUE);
        zzb = new zzazt(Long.MIN_VALUE);
    }
}
