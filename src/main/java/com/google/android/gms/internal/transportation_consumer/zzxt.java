/*
 * Defines a message with one zzyy field zze and no setter in this class. Its default instance zzb
 * is made and registered with zztn.zzC at class load and returned by zza; zzb answers numbered
 * requests, building the shared parser zzd on first use.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzxt extends zztn implements zzuy {
    private static volatile zzve zzd;
    private static final zzxt zzb = new zzxt();
    private zzyy zze;

    static {
        zztn.zzC(zzxt.class, zzb);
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
                return new zzxt();
            case 4:
                return new zzxs(null);
            case 5:
                return zzb;
            case 6:
                // Copied into a local so only one volatile read is needed once the parser exists.
                zzve parser = zzd;
                if (parser == null) {
                    synchronized (zzxt.class) {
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

    private zzxt() {}

    public static zzxt zza() {
        return zzb;
    }
}
