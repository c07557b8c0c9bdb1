/*
 * Message type with a oneof, made of the int case zze and the value zzf, plus a string zzg and two
 * nested fields. Three static setters each select a case and store Boolean.TRUE, so whichever runs
 * last decides the case; zzd sets the string after rejecting null. The default instance is shared
 * and registered with zztn when the class loads, and zzb serves zztn's numbered requests.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzzc extends zztn implements zzuy {
    private static volatile zzve zzd;
    private static final zzzc zzb = new zzzc();
    /**
     * This holds the value of whichever oneof case zze names; code here stores only Boolean.TRUE.
     */
    private Object zzf;
    private zzzo zzh;
    private zzzi zzi;
    /**
     * The case number starts at 0 until a setter selects 8, 13 or 14.
     */
    private int zze = 0;
    private String zzg = "";

    static {
        zztn.zzC(zzzc.class, zzb);
    }

    @Override
    public final Object zzb(int method, Object argument, Object extra) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", zzzm.class, ""};
                return zztn.zzz(zzb, "", objects);
            case 3:
                return new zzzc();
            case 4:
                return new zzzb(null);
            case 5:
                return zzb;
            case 6:
                zzve parser = zzzc.zzd;
                if (parser == null) {
                    synchronized (zzzc.class) {
                        parser = zzzc.zzd;
                        if (parser == null) {
                            parser = new zztj(zzb);
                            zzzc.zzd = parser;
                        }
                    }
                }
                return parser;
            default:
                return null;
        }
    }

    private zzzc() {}

    public static zzzb zza() {
        return (zzzb) zzb.zzp();
    }

    public static zzzc zzc() {
        return zzb;
    }

    public static void zzd(zzzc message, String value) {
        value.getClass();
        message.zzg = value;
    }

    // Selects oneof case 8 and stores true.
    public static void zze(zzzc message, boolean value) {
        message.zze = 8;
        message.zzf = Boolean.TRUE;
    }

    // Selects oneof case 13 and stores true.
    public static void zzf(zzzc message, boolean value) {
        message.zze = 13;
        message.zzf = Boolean.TRUE;
    }

    // Selects oneof case 14 and stores true.
    public static void zzg(zzzc message, boolean value) {
        message.zze = 14;
        message.zzf = Boolean.TRUE;
    }
}
