/*
 * Builder for zzzc; each boolean setter passes true to zzzc whatever its argument, while zzd
 * passes the string on.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzzb extends zzti implements zzuy {
    private zzzb() {
        super(zzzc.zzc());
    }

    public final zzzb zza(boolean value) {
        zzl();
        // zzzc.zzf selects case 13, so calling zza after zzb replaces the case 14 that zzb set.
        zzzc.zzf((zzzc) zza, true);
        return this;
    }

    public final zzzb zzb(boolean value) {
        zzl();
        zzzc.zzg((zzzc) zza, true);
        return this;
    }

    public final zzzb zzc(boolean value) {
        zzl();
        zzzc.zze((zzzc) zza, true);
        return this;
    }

    public final zzzb zzd(String value) {
        zzl();
        zzzc.zzd((zzzc) zza, value);
        return this;
    }

    public zzzb(zzxb marker) {
        super(zzzc.zzc());
    }
}
