/*
 * Builder for zzzg whose three setters call zzl() and then one of zzzg's static setters on the
 * held message, returning this for chaining.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzzf extends zzti implements zzuy {
    private zzzf() {
        super(zzzg.zzc());
    }

    public final zzzf zza(String value) {
        zzl();
        zzzg.zzf((zzzg) zza, value);
        return this;
    }

    public final zzzf zzb(int value) {
        zzl();
        zzzg.zze((zzzg) zza, value);
        return this;
    }

    public final zzzf zzc(String value) {
        zzl();
        zzzg.zzd((zzzg) zza, value);
        return this;
    }

    public zzzf(zzxb marker) {
        super(zzzg.zzc());
    }
}
