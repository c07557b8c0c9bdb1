/*
 * Message type with an int and a string field, built through zzyx. zzd sets the string after
 * rejecting null, and zze sets the int. The default instance zzb is shared and registered with
 * zztn at class load, and zzb(...) answers zztn's numbered requests.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzyy extends zztn implements zzuy {
    private static volatile zzve zzd;
    private static final zzyy zzb = new zzyy();
    private int zze;
    private String zzf = "";

    static {
        zztn.zzC(zzyy.class, zzb);
    }

    @Override
    public final Object zzb(int method, Object argument, Object extra) {
        // Case 1 has no entry, so request 2 falls to default and yields null, as do numbers
        // outside 1 to 7.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", ""};
                return zztn.zzz(zzb, "", objects);
            case 3:
                return new zzyy();
            case 4:
                return new zzyx(null);
            case 5:
                return zzb;
            case 6:
                zzve parser = zzyy.zzd;
                if (parser == null) {
                    synchronized (zzyy.class) {
                        parser = zzyy.zzd;
                        if (parser == null) {
                            parser = new zztj(zzb);
                            zzyy.zzd = parser;
                        }
                    }
                }
                return parser;
            default:
                return null;
        }
    }

    private zzyy() {}

    public static zzyx zza() {
        return (zzyx) zzb.zzp();
    }

    public static zzyy zzc() {
        return zzb;
    }

    public static void zzd(zzyy message, String value) {
        // A null value throws NullPointerException here, before anything is stored.
        value.getClass();
        message.zzf = value;
    }

    // Always stores 1, whatever the argument.
    public static void zze(zzyy message, int value) {
        message.zze = 1;
    }
}
