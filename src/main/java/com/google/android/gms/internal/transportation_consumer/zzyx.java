package com.google.android.gms.internal.transportation_consumer;

public final class zzyx extends zzti implements zzuy {
    private zzyx() {
        super(zzyy.zzc());
    }

    public final zzyx zza(String value) {
        zzl();
        zzyy.zzd((zzyy) zza, value);
        return this;
    }

    // The argument is ignored; a fixed value is passed on.
    public final zzyx zzb(int value) {
        zzl();
        zzyy.zze((zzyy) zza, 3);
        return this;
    }

    public zzyx(zzxb marker) {
        super(zzyy.zzc());
    }
}
