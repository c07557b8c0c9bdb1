/*
 * Builder for zzzi: each method calls zzl(), then passes the held message and a value to a zzzi
 * static setter, returning this. Nested builders are turned into messages with zzh() before being
 * handed on, and zza passes the Iterable itself.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzzh extends zzti implements zzuy {
    private zzzh() {
        super(zzzi.zzc());
    }

    public final zzzh zza(Iterable values) {
        zzl();
        zzzi.zzG((zzzi) zza, values);
        return this;
    }

    public final zzzh zzb(zzxk builder) {
        zzl();
        zzzi.zzg((zzzi) zza, (zzxl) builder.zzh());
        return this;
    }

    public final zzzh zzc(zzzj builder) {
        zzl();
        zzzi.zzd((zzzi) zza, (zzzk) builder.zzh());
        return this;
    }

    public final zzzh zzd(zzzf builder) {
        zzl();
        zzzi.zze((zzzi) zza, (zzzg) builder.zzh());
        return this;
    }

    public final zzzh zzo(zzsq value) {
        zzl();
        zzzi.zzf((zzzi) zza, value);
        return this;
    }

    public zzzh(zzxb marker) {
        super(zzzi.zzc());
    }
}
