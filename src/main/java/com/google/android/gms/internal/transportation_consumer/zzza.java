/*
 * Message type with a string and a zzzv field and no setters, so code here reaches only its shared
 * default instance through zza(); zzyz is its builder. The class registers that instance with zztn
 * when loaded, and zzb answers zztn's numbered requests, building a parser at most once.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzza extends zztn implements zzuy {
    private static volatile zzve zzd;
    private static final zzza zzb = new zzza();
    private zzzv zzf;
    private String zze = "";

    static {
        zztn.zzC(zzza.class, zzb);
    }

    @Override
    public final Object zzb(int method, Object argument, Object extra) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", ""};
                return zztn.zzz(zzb, "", objects);
            case 3:
                return new zzza();
            case 4:
                return new zzyz(null);
            case 5:
                return zzb;
            case 6:
                // Double-checked locking on the volatile field: the second read under the lock
                // stops two racing threads from each storing a parser.
                zzve parser = zzza.zzd;
                if (parser == null) {
                    synchronized (zzza.class) {
                        parser = zzza.zzd;
                        if (parser == null) {
                            parser = new zztj(zzb);
                            zzza.zzd = parser;
                        }
                    }
                }
                return parser;
            default:
                return null;
        }
    }

    private zzza() {}

    public static zzza zza() {
        return zzb;
    }
}
