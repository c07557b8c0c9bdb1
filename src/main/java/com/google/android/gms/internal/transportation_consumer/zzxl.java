/*
 * Defines a message with an int zze and a string zzf, the string starting as empty. Its default
 * instance zzb is made and registered with zztn.zzC at class load; zzc returns it and zza gets a
 * zzxk builder from it via zzp.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzxl extends zztn implements zzuy {
    private static volatile zzve zzd;
    private static final zzxl zzb = new zzxl();
    private int zze;
    private String zzf = "";

    static {
        zztn.zzC(zzxl.class, zzb);
    }

    @Override
    public final Object zzb(int method, Object arg0, Object arg1) {
        // Dispatches on the requested operation id.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", ""};
                return zztn.zzz(zzb, "", objects);
            case 3:
                return new zzxl();
            case 4:
                return new zzxk(null);
            case 5:
                return zzb;
            case 6:
                // Read once into a local so the unlocked check and the return use the same value;
                // the second read inside the lock stops two threads from both building a parser.
                zzve parser = zzd;
                if (parser == null) {
                    synchronized (zzxl.class) {
                        parser = zzd;
                        if (parser == null) {
                            parser = new zztj(zzb);
                            zzd = parser;
                        }
                    }
                }
                return parser;
            default:
                return null;
        }
    }

    private zzxl() {}

    public static zzxl zzc() {
        return zzb;
    }

    public static zzxk zza() {
        return (zzxk) zzb.zzp();
    }

    public static void zze(zzxl message, String value) {
        // A null string throws NullPointerException here instead of being stored.
        value.getClass();
        message.zzf = value;
    }

    public static void zzd(zzxl message, int value) {
        message.zze = value;
    }
}
