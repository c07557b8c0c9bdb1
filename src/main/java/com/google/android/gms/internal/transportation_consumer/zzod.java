/*
 * Message class holding a zze field that every instance starts from zztn.zzu(). A single default
 * instance is built and registered through zztn.zzC when the class loads, and zza returns it. zzb
 * answers numbered requests, including a zzz field table that references zznv.class and a parser
 * built on first use.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzod extends zztn implements zzuy {
    private static final zzod zzb;
    private static volatile zzve zzd;
    private zztx zze = zztn.zzu();

    static {
        zzod defaultInstance = new zzod();
        zzb = defaultInstance;
        zztn.zzC(zzod.class, defaultInstance);
    }

    private zzod() {
    }

    public static zzod zza() {
        return zzb;
    }

    // Dispatches on the operation code passed in by the runtime.
    @Override
    public final Object zzb(int operation, Object argument, Object extra) {
        // Subtracting one maps operation 3 to case 2, the table naming zznv.class, and operation 7
        // to case 6, the parser; 2 or unknown codes return null.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zzz(zzb, "", new Object[]{"", zznv.class});
            case 3:
                return new zzod();
            case 4:
                return new zzoc(null);
            case 5:
                return zzb;
            case 6:
                // The fast path skips the lock once zzd is set; the second check inside prevents
                // two threads from each storing their own zztj.
                zzve messageParser = zzd;
                if (messageParser == null) {
                    synchronized (zzod.class) {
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
