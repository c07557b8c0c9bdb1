/*
 * Message type with two ints, two zzzv fields and a boolean, and no setters, so code here obtains
 * only the shared default instance through zza(). Loading the class registers that instance with
 * zztn, and zzb serves zztn's numbered requests, creating the parser once with double-checked
 * locking.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzyw extends zztn implements zzuy {
    private static volatile zzve zzd;
    private static final zzyw zzb = new zzyw();
    private int zze;
    private int zzf;
    private zzzv zzg;
    private zzzv zzh;
    private boolean zzi;

    static {
        zztn.zzC(zzyw.class, zzb);
    }

    @Override
    public final Object zzb(int method, Object argument, Object extra) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", ""};
                return zztn.zzz(zzb, "", objects);
            case 3:
                return new zzyw();
            case 4:
                return new zzyv(null);
            case 5:
                return zzb;
            case 6:
                // The volatile field is read once into a local, then rechecked under the class
                // lock, so only one parser is created even when threads race.
                zzve parser = zzyw.zzd;
                if (parser == null) {
                    synchronized (zzyw.class) {
                        parser = zzyw.zzd;
                        if (parser == null) {
                            parser = new zztj(zzb);
                            zzyw.zzd = parser;
                        }
                    }
                }
                return parser;
            default:
                return null;
        }
    }

    private zzyw() {}

    public static zzyw zza() {
        return zzb;
    }
}
