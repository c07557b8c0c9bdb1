/*
 * Defines a message with one zzyy field zze, written by zzd. Its default instance zzb is made and
 * registered with zztn.zzC at class load; zzc returns it and zza gets a zzxw builder from it via
 * zzp.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzxx extends zztn implements zzuy {
    private static volatile zzve zzd;
    private static final zzxx zzb = new zzxx();
    private zzyy zze;

    static {
        zztn.zzC(zzxx.class, zzb);
    }

    @Override
    public final Object zzb(int method, Object arg0, Object arg1) {
        // Dispatches on the requested operation id.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {""};
                return zztn.zzz(zzb, "", objects);
            case 3:
                return new zzxx();
            case 4:
                // The null passed here is the ignored zzxb argument of the zzxw constructor.
                return new zzxw(null);
            case 5:
                return zzb;
            case 6:
                zzve parser = zzd;
                if (parser == null) {
                    synchronized (zzxx.class) {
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

    private zzxx() {}

    public static zzxx zzc() {
        return zzb;
    }

    public static zzxw zza() {
        return (zzxw) zzb.zzp();
    }

    public static void zzd(zzxx message, zzyy value) {
        // Throws NullPointerException on null before the field is written.
        value.getClass();
        message.zze = value;
    }
}
