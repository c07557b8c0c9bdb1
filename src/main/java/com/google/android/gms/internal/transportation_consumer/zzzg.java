/*
 * Message type with strings, ints, two lists and two zzza fields, built through zzzf. Static
 * setters write the string zze, the int zzf and the string zzl, and only the first rejects null. A
 * shared default instance is registered with zztn when the class loads, and zzb serves zztn's
 * numbered requests, creating the parser once.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzzg extends zztn implements zzuy {
    private static volatile zzve zzd;
    private static final zzzg zzb = new zzzg();
    private int zzf;
    private zzza zzi;
    private zzza zzj;
    private int zzk;
    private String zze = "";
    private zztx zzg = zztn.zzu();
    private zztx zzh = zztn.zzu();
    private String zzl = "";

    static {
        zztn.zzC(zzzg.class, zzb);
    }

    private zzzg() {}

    @Override
    public final Object zzb(int method, Object argument, Object extra) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", zzzq.class, "", zzza.class, "", "", "", ""};
                return zztn.zzz(zzb, "", objects);
            case 3:
                return new zzzg();
            case 4:
                return new zzzf(null);
            case 5:
                return zzb;
            case 6:
                zzve parser = zzzg.zzd;
                if (parser == null) {
                    synchronized (zzzg.class) {
                        parser = zzzg.zzd;
                        if (parser == null) {
                            parser = new zztj(zzb);
                            zzzg.zzd = parser;
                        }
                    }
                }
                return parser;
            default:
                return null;
        }
    }

    public static zzzf zza() {
        return (zzzf) zzb.zzp();
    }

    public static zzzg zzc() {
        return zzb;
    }

    public static void zzd(zzzg message, String value) {
        value.getClass();
        message.zze = value;
    }

    public static void zze(zzzg message, int value) {
        // Any int is stored as given; no range is checked.
        message.zzf = value;
    }

    public static void zzf(zzzg message, String value) {
        // There is no getClass() call here, so a null value is stored as given instead of
        // throwing.
        message.zzl = value;
    }
}
