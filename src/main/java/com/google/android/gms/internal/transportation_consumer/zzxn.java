/*
 * Defines a message with a zzyy field zzg, a zzxd field zzi, a string zzh and a slot zzf tagged by
 * zze. Its default instance zzb is made and registered with zztn.zzC at class load; zzc returns it
 * and zza gets a zzxm builder from it via zzp.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzxn extends zztn implements zzuy {
    private static volatile zzve zzd;
    private static final zzxn zzb = new zzxn();
    private Object zzf;
    private zzyy zzg;
    private zzxd zzi;
    /**
     * Tag for zzf: 0 until the static zze setter runs, then 2, with Boolean.TRUE stored in the
     * slot.
     */
    private int zze = 0;
    private String zzh = "";

    static {
        zztn.zzC(zzxn.class, zzb);
    }

    @Override
    public final Object zzb(int method, Object arg0, Object arg1) {
        // Dispatches on the requested operation id.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", ""};
                return zztn.zzz(zzb, "", objects);
            case 3:
                return new zzxn();
            case 4:
                return new zzxm(null);
            case 5:
                return zzb;
            case 6:
                // Unlocked read first, so once the parser exists later requests skip the lock.
                zzve parser = zzd;
                if (parser == null) {
                    synchronized (zzxn.class) {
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

    private zzxn() {}

    public static zzxn zzc() {
        return zzb;
    }

    public static zzxm zza() {
        return (zzxm) zzb.zzp();
    }

    public static void zze(zzxn instance, boolean value) {
        instance.zze = 2;
        instance.zzf = Boolean.TRUE;
    }

    public static void zzd(zzxn instance, zzyy value) {
        // Throws NullPointerException on null, as the other object setters here do.
        value.getClass();
        instance.zzg = value;
    }

    public static void zzg(zzxn instance, zzxd value) {
        value.getClass();
        instance.zzi = value;
    }

    public static void zzf(zzxn instance, String value) {
        value.getClass();
        instance.zzh = value;
    }
}
