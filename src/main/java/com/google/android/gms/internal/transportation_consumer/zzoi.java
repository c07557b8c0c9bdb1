/*
 * Message class with an int, a String that starts empty and a zztx field initialized from
 * zztn.zzu(). Its zzz table references zzog.class, and zzok in turn references this class. The
 * shared default instance is registered with zztn.zzC at class load and returned by zza, while zzb
 * answers numbered requests and builds its parser only when first asked.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzoi extends zztn implements zzuy {
    private static final zzoi zzb;
    private static volatile zzve zzd;
    private int zze;
    private String zzf = "";
    private zztx zzg = zztn.zzu();

    static {
        zzoi defaultInstance = new zzoi();
        zzb = defaultInstance;
        zztn.zzC(zzoi.class, defaultInstance);
    }

    private zzoi() {
    }

    public static zzoi zza() {
        return zzb;
    }

    // Dispatches on the operation code passed in by the runtime.
    @Override
    public final Object zzb(int operation, Object argument, Object extra) {
        // Operation codes start at 1: 1 gives byte 1, 3 the table, 4 a new zzoi, 5 a new zzoh, 6
        // the default and 7 the parser; 2 and other codes give null.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zzz(zzb, "", new Object[]{"", "", "", zzog.class});
            case 3:
                return new zzoi();
            case 4:
                return new zzoh(null);
            case 5:
                return zzb;
            case 6:
                // The lock is taken only on the slow path; after the first call, every request
                // returns the cached zztj without synchronizing.
                zzve messageParser = zzd;
                if (messageParser == null) {
                    synchronized (zzoi.class) {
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
