/*
 * Builder over zzpo that starts from zzpo.zzc() and writes into the zzpo held in the inherited zza
 * field. Each setter calls zzl() before its write and returns this, so calls can be chained.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzos extends zzti implements zzuy {
    private zzos() {
        super(zzpo.zzc());
    }

    public zzos(zzoo marker) {
        super(zzpo.zzc());
    }

    // The flag is always stored as true; the argument is not read.
    public final zzos zza(boolean value) {
        zzl();
        zzpo.zzd((zzpo) this.zza, true);
        return this;
    }

    public final zzos zzb(String value) {
        zzl();
        // No check is made here; the value goes to zzpo.zze as given.
        zzpo.zze((zzpo) this.zza, value);
        return this;
    }

    public final zzos zzc(int value) {
        zzl();
        zzpo.zzf((zzpo) this.zza, value);
        return this;
    }

    public final zzos zzd(int value) {
        zzl();
        zzpo.zzg((zzpo) this.zza, value);
        return this;
    }
}
