/*
 * Deprecated message type with two ints and a zzsq field and no setters, so code here reaches only
 * its shared default instance through zza(); zzzd is its builder. The class registers that
 * instance with zztn when loaded, and zzb answers zztn's numbered requests.
 */
package com.google.android.gms.internal.transportation_consumer;

@Deprecated
public final class zzze extends zztn implements zzuy {
    private static volatile zzve zzd;
    private static final zzze zzb = new zzze();
    private int zze;
    private zzsq zzf;
    private int zzg;

    static {
        zztn.zzC(zzze.class, zzb);
    }

    @Override
    public final Object zzb(int method, Object argument, Object extra) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                return zztn.zzz(zzb, "", objects);
            case 3:
                return new zzze();
            case 4:
                return new zzzd(null);
            case 5:
                return zzb;
            case 6:
                // The parser is made once: a local copy of the volatile field is rechecked under
                // the class lock before a new zztj is stored.
                zzve parser = zzze.zzd;
                if (parser == null) {
                    synchronized (zzze.class) {
                        parser = zzze.zzd;
                        if (parser == null) {
                            parser = new zztj(zzb);
                            zzze.zzd = parser;
                        }
                    }
                }
                return parser;
            default:
                return null;
        }
    }

    private zzze() {}

    public static zzze zza() {
        return zzb;
    }
}
