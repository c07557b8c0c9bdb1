/*
 * Defines a message with no fields of its own. Its default instance zzb is made and registered
 * with zztn.zzC at class load and returned by zza; zzb answers the numbered requests.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzxp extends zztn implements zzuy {
    private static volatile zzve zzd;
    private static final zzxp zzb = new zzxp();

    static {
        zztn.zzC(zzxp.class, zzb);
    }

    @Override
    public final Object zzb(int method, Object arg0, Object arg1) {
        // Dispatches on the requested operation id.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Passes null instead of an object array, as the class has no fields to list.
                return zztn.zzz(zzb, "\0\0", null);
            case 3:
                return new zzxp();
            case 4:
                return new zzxo(null);
            case 5:
                return zzb;
            case 6:
                zzve parser = zzd;
                // The second check inside the lock keeps two racing threads from each creating a
                // parser.
                if (parser == null) {
                    synchronized (zzxp.class) {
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

    private zzxp() {}

    public static zzxp zza() {
        return zzb;
    }
}
