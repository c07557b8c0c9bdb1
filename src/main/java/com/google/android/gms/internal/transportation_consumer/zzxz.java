/*
 * Defines a message with a zzxp field zze and an int zzf, only the int having a setter here. Its
 * default instance zzb is made and registered with zztn.zzC at class load; zzc returns it and zza
 * gets a zzxy builder from it via zzp.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzxz extends zztn implements zzuy {
    private static volatile zzve zzd;
    private static final zzxz zzb = new zzxz();
    private zzxp zze;
    private int zzf;

    static {
        zztn.zzC(zzxz.class, zzb);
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
                return new zzxz();
            case 4:
                return new zzxy(null);
            case 5:
                return zzb;
            case 6:
                zzve parser = zzd;
                // Checked again inside the lock so only the first thread creates the parser.
                if (parser == null) {
                    synchronized (zzxz.class) {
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

    private zzxz() {}

    public static zzxz zzc() {
        return zzb;
    }

    public static zzxy zza() {
        return (zzxy) zzb.zzp();
    }

    public static void zzd(zzxz instance, int value) {
        // Any int is stored as given, including zero and negatives, with no range check.
        instance.zzf = value;
    }
}
