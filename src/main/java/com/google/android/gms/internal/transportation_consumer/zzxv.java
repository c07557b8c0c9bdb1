/*
 * Defines a message with one boolean field zze, false until zzd sets it. Its default instance zzb
 * is made and registered with zztn.zzC at class load; zzc returns it and zza gets a zzxu builder
 * from it via zzp.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzxv extends zztn implements zzuy {
    private static volatile zzve zzd;
    private static final zzxv zzb = new zzxv();
    private boolean zze;

    static {
        zztn.zzC(zzxv.class, zzb);
    }

    @Override
    public final Object zzb(int method, Object arg0, Object arg1) {
        // Dispatches on the requested operation id.
        switch (method - 1) {
            case 0:
                // Request 1 always gets the byte 1, whatever the instance holds.
                return (byte) 1;
            case 2:
                Object[] objects = {""};
                return zztn.zzz(zzb, "", objects);
            case 3:
                return new zzxv();
            case 4:
                return new zzxu(null);
            case 5:
                return zzb;
            case 6:
                zzve parser = zzd;
                if (parser == null) {
                    synchronized (zzxv.class) {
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

    private zzxv() {}

    public static zzxv zzc() {
        return zzb;
    }

    public static zzxu zza() {
        return (zzxu) zzb.zzp();
    }

    public static void zzd(zzxv message, boolean value) {
        // Stores the value as given, so false can be written back over true.
        message.zze = value;
    }
}
