/*
 * Builder for zzyu messages: each method calls zzl() first, then hands the message held in zza to
 * one of zzyu's static setters and returns this, so calls can be chained. Methods that take a
 * nested builder pass that builder's zzh() result, cast to the message type, rather than the
 * builder itself. Values are not checked here; zzyu's setters throw NullPointerException on null.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzyt extends zzti implements zzuy {
    private zzyt() {
        super(zzyu.zzc());
    }

    public final zzyt zza(zzxg builder) {
        zzl();
        // This appends to a list rather than replacing a field, so each call to zza or zzb adds
        // one more entry.
        zzyu.zzJ((zzyu) zza, (zzxh) builder.zzh());
        return this;
    }

    public final zzyt zzb(zzxh entry) {
        zzl();
        zzyu.zzJ((zzyu) zza, entry);
        return this;
    }

    public final zzyt zzc(zzxm builder) {
        zzl();
        zzyu.zzH((zzyu) zza, (zzxn) builder.zzh());
        return this;
    }

    public final zzyt zzd(String value) {
        zzl();
        zzyu.zzL((zzyu) zza, value);
        return this;
    }

    public final zzyt zzo(zzsq value) {
        zzl();
        zzyu.zzK((zzyu) zza, value);
        return this;
    }

    public final zzyt zzp(zzyi builder) {
        zzl();
        zzyu.zzf((zzyu) zza, (zzyj) builder.zzh());
        return this;
    }

    public final zzyt zzq(String value) {
        zzl();
        zzyu.zze((zzyu) zza, value);
        return this;
    }

    public final zzyt zzr(String value) {
        zzl();
        zzyu.zzM((zzyu) zza, value);
        return this;
    }

    // The argument is ignored; a fixed version string is passed on.
    public final zzyt zzs(String value) {
        zzl();
        zzyu.zzG((zzyu) zza, "1.2.0");
        return this;
    }

    public final zzyt zzt(zzzb builder) {
        zzl();
        zzyu.zzg((zzyu) zza, (zzzc) builder.zzh());
        return this;
    }

    public final zzyt zzu(zzwc value) {
        zzl();
        zzyu.zzI((zzyu) zza, value);
        return this;
    }

    public final zzyt zzv(String value) {
        zzl();
        zzyu.zzd((zzyu) zza, value);
        return this;
    }

    /**
     * zzyu.zzb calls this with null; the argument is not read.
     */
    public zzyt(zzxb marker) {
        super(zzyu.zzc());
    }
}
