/*
 * Defines a message whose only state is one slot zzf, tagged by zze, that holds a zzyp, a zzyl or
 * Boolean.TRUE under one of two flag cases. Its default instance zzb is made and registered with
 * zztn.zzC at class load; zzc returns it and zza gets a zzxq builder via zzp.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzxr extends zztn implements zzuy {
    private static volatile zzve zzd;
    private static final zzxr zzb = new zzxr();
    private Object zzf;
    /**
     * Tag for zzf: 0 when empty, 3 or 4 for the flags, 5 for zzyp and 6 for zzyl; calling zzf then
     * zzd, for example, ends with tag 3 and the zzyp gone.
     */
    private int zze = 0;

    static {
        zztn.zzC(zzxr.class, zzb);
    }

    @Override
    public final Object zzb(int method, Object arg0, Object arg1) {
        // Dispatches on the requested operation id.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Lists zzyp and zzyl, the two message types the slot can hold.
                Object[] objects = {"", "", zzyp.class, zzyl.class};
                return zztn.zzz(zzb, "", objects);
            case 3:
                return new zzxr();
            case 4:
                return new zzxq(null);
            case 5:
                return zzb;
            case 6:
                zzve parser = zzd;
                if (parser == null) {
                    synchronized (zzxr.class) {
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

    private zzxr() {}

    public static zzxr zzc() {
        return zzb;
    }

    public static zzxq zza() {
        return (zzxq) zzb.zzp();
    }

    public static void zzf(zzxr instance, zzyp value) {
        value.getClass();
        instance.zzf = value;
        instance.zze = 5;
    }

    public static void zzg(zzxr instance, zzyl value) {
        value.getClass();
        instance.zzf = value;
        instance.zze = 6;
    }

    public static void zzd(zzxr instance, boolean value) {
        instance.zze = 3;
        instance.zzf = Boolean.TRUE;
    }

    public static void zze(zzxr instance, boolean value) {
        instance.zze = 4;
        instance.zzf = Boolean.TRUE;
    }
}
