/*
 * Defines a message with a string zzg, message fields zzi and zzj, an int zzh and one shared slot
 * zzf whose content is tagged by zze. Its default instance zzb is made once and registered with
 * zztn.zzC when the class loads. zzc returns it, zza gets a zzxg builder from it through zzp, and
 * the static setters write straight into the instance they are given.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzxh extends zztn implements zzuy {
    /**
     * Parser built on the first request in zzb and reused afterwards; volatile so the
     * double-checked lock hands a fully built parser to other threads.
     */
    private static volatile zzve zzd;
    private static final zzxh zzb = new zzxh();
    private Object zzf;
    private int zzh;
    private zzxf zzi;
    private zzzi zzj;
    /**
     * Tag for zzf: 0 until a setter runs, then 8 after zzG stores a zzxj, or 6, 7, 9, 10, 11 or 12
     * after the setters that store Boolean.TRUE.
     */
    private int zze = 0;
    private String zzg = "";

    static {
        zztn.zzC(zzxh.class, zzb);
    }

    @Override
    public final Object zzb(int method, Object arg0, Object arg1) {
        // Dispatches on the requested operation id.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", "", zzxj.class, ""};
                return zztn.zzz(zzb, "", objects);
            case 3:
                return new zzxh();
            case 4:
                return new zzxg(null);
            case 5:
                return zzb;
            case 6:
                zzve parser = zzd;
                if (parser == null) {
                    synchronized (zzxh.class) {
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

    private zzxh() {}

    public static zzxh zzc() {
        return zzb;
    }

    public static zzxg zza() {
        return (zzxg) zzb.zzp();
    }

    public static void zzd(zzxh message, String value) {
        value.getClass();
        message.zzg = value;
    }

    public static void zze(zzxh message, zzxf value) {
        value.getClass();
        message.zzi = value;
    }

    public static void zzL(zzxh message, zzzi value) {
        value.getClass();
        message.zzj = value;
    }

    public static void zzG(zzxh message, zzxj value) {
        value.getClass();
        message.zzf = value;
        // A later call to any slot setter overwrites both zzf and this tag, so only the last one
        // called is kept.
        message.zze = 8;
    }

    public static void zzJ(zzxh message, boolean value) {
        message.zze = 11;
        message.zzf = Boolean.TRUE;
    }

    public static void zzf(zzxh message, boolean value) {
        message.zze = 6;
        message.zzf = Boolean.TRUE;
    }

    public static void zzg(zzxh message, boolean value) {
        message.zze = 7;
        message.zzf = Boolean.TRUE;
    }

    public static void zzH(zzxh message, boolean value) {
        message.zze = 9;
        message.zzf = Boolean.TRUE;
    }

    public static void zzI(zzxh message, boolean value) {
        message.zze = 10;
        message.zzf = Boolean.TRUE;
    }

    public static void zzK(zzxh message, boolean value) {
        message.zze = 12;
        message.zzf = Boolean.TRUE;
    }
}
