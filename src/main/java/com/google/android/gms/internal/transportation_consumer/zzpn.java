/*
 * Message type with six long fields and one int field, whose generic operations go through the
 * index dispatcher zzb. The single default instance is created and registered with zztn.zzC in the
 * static initializer. From there the dispatcher hands out that instance, fresh instances, a zzpm
 * companion, a table from zztn.zzz, or a parser built lazily from the default instance.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzpn extends zztn implements zzuy {
    private static volatile zzve zzd;
    private static final zzpn zzb;
    private int zze;
    private long zzf;
    private long zzg;
    private long zzh;
    private long zzi;
    private long zzj;
    private long zzk;

    static {
        zzpn defaultInstance = new zzpn();
        zzb = defaultInstance;
        zztn.zzC(zzpn.class, defaultInstance);
    }

    private zzpn() {
    }

    public static zzpn zza() {
        return zzb;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object zzb(int method, Object obj, Object obj2) {
        // Indexes are shifted by one, so 1 gives the byte 1, 7 gives the parser, and 2 or any
        // unlisted value gives null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", "", "", "", "", "", ""};
                return zztn.zzz(zzb,
                        "",
                        objects);
            case 3:
                return new zzpn();
            case 4:
                return new zzpm(null);
            case 5:
                return zzb;
            case 6:
                zzve parser = zzpn.zzd;
                if (parser == null) {
                    synchronized (zzpn.class) {
                        parser = zzpn.zzd;
                        if (parser == null) {
                            parser = new zztj(zzb);
                            zzpn.zzd = parser;
                        }
                    }
                }
                return parser;
        }
    }
}
