/*
 * Defines a message with one zzwc field zze, set only through zzd. Its default instance zzb is
 * made once and registered with zztn.zzC at class load; zzc returns it and zza gets a zzxi builder
 * from it via zzp.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzxj extends zztn implements zzuy {
    private static volatile zzve zzd;
    private static final zzxj zzb = new zzxj();
    private zzwc zze;

    static {
        zztn.zzC(zzxj.class, zzb);
    }

    @Override
    public final Object zzb(int method, Object arg0, Object arg1) {
        // Dispatches on the requested operation id.
        switch (method - 1) {
            // The id is shifted down by one, so id 1 reaches this case, while id 2 has no case and
            // returns the default null.
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {""};
                return zztn.zzz(zzb, "", objects);
            case 3:
                return new zzxj();
            case 4:
                return new zzxi(null);
            case 5:
                return zzb;
            case 6:
                zzve parser = zzd;
                if (parser == null) {
                    synchronized (zzxj.class) {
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

    private zzxj() {}

    public static zzxj zzc() {
        return zzb;
    }

    public static zzxi zza() {
        return (zzxi) zzb.zzp();
    }

    public static void zzd(zzxj message, zzwc value) {
        // Throws NullPointerException on null before the field is written.
        value.getClass();
        message.zze = value;
    }
}
