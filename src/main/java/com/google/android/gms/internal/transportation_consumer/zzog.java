/*
 * Message class with three String fields that start as empty strings rather than null, plus two
 * int fields. One default instance is made and registered with zztn.zzC during class loading and
 * returned by zza. zzb dispatches numbered requests to a byte 1, a zzz field table, new empty
 * instances, a new zzof, that default instance, or a parser created once; zzoi's table references
 * this class.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzog extends zztn implements zzuy {
    private static final zzog zzb;
    private static volatile zzve zzd;
    private int zze;
    private int zzi;
    private String zzf = "";
    private String zzg = "";
    private String zzh = "";

    static {
        zzog defaultInstance = new zzog();
        zzb = defaultInstance;
        zztn.zzC(zzog.class, defaultInstance);
    }

    private zzog() {
    }

    public static zzog zza() {
        return zzb;
    }

    // Dispatches on the operation code passed in by the runtime.
    @Override
    public final Object zzb(int operation, Object argument, Object extra) {
        // Example: operation 4 lands on case 3 and returns a new zzog, while operation 5 returns a
        // new zzof; case 1, which is operation 2, returns null like unknown codes.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zzz(zzb, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new zzog();
            case 4:
                return new zzof(null);
            case 5:
                return zzb;
            case 6:
                // The volatile field is read once into a local; only if it is null is the class
                // lock taken and the field rechecked, so at most one zztj is published.
                zzve messageParser = zzd;
                if (messageParser == null) {
                    synchronized (zzog.class) {
                        messageParser = zzd;
                        if (messageParser == null) {
                            zztj lazyParser = new zztj(zzb);
                            zzd = lazyParser;
                            messageParser = lazyParser;
                        }
                    }
                }
                return messageParser;
        }
    }
}
