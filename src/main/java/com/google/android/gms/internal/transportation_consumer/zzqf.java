package com.google.android.gms.internal.transportation_consumer;

public final class zzqf {
    /** Value represents the mean radius of the Earth. */
    private static final double RADIAN_TO_METER = 6371010.0;

    public static zzmi zza(zzkt angle) {
        return new zzmi(angle.zza() * RADIAN_TO_METER);
    }
}
