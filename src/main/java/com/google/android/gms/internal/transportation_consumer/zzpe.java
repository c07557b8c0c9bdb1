/*
 * Message class with two int fields and one default instance, which is created and registered
 * through zztn.zzC at class load and returned by zza. zzb serves numbered requests. Its zzz table
 * includes zzpd.zza, which accepts only 0 and 1, and its parser is created lazily, once.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzpe extends zztn implements zzuy {
    private static final zzpe zzb;
    private static volatile zzve zzd;
    private int zze;
    private int zzf;

    static {
        zzpe defaultInstance = new zzpe();
        zzb = defaultInstance;
        zztn.zzC(zzpe.class, defaultInstance);
    }

    private zzpe() {
    }

    public static zzpe zza() {
        return zzb;
    }

    // Dispatches on the operation code passed in by the runtime.
    @Override
    public final Object zzb(int operation, Object argument, Object extra) {
        // For example, operation 4 maps to case 3 and returns a new zzpe, and operation 5 returns
        // a new zzpc; code 2 and unknown codes return null.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zzz(zzb, "", new Object[]{"", "", zzpd.zza});
            case 3:
                return new zzpe();
            case 4:
                return new zzpc(null);
            case 5:
                return zzb;
            case 6:
                // A non-null volatile read returns at once; otherwise the class lock and the
                // second check keep the parser to a single zztj.
                zzve messageParser = zzd;
                if (messageParser == null) {
                    synchronized (zzpe.class) {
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
