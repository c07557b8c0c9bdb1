/*
 * Message class holding an int, a zzoi reference that starts null and a zztx field set from
 * zztn.zzu(); its zzz table points at zzoi.class. When the class loads, its default instance is
 * created and registered with zztn.zzC, and zza returns it. zzb handles numbered requests and
 * creates the parser lazily.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzok extends zztn implements zzuy {
    private static final zzok zzb;
    private static volatile zzve zzd;
    private int zze;
    private zzoi zzf;
    private zztx zzg = zztn.zzu();

    static {
        zzok defaultInstance = new zzok();
        zzb = defaultInstance;
        zztn.zzC(zzok.class, defaultInstance);
    }

    private zzok() {
    }

    public static zzok zza() {
        return zzb;
    }

    // Dispatches on the operation code passed in by the runtime.
    @Override
    public final Object zzb(int operation, Object argument, Object extra) {
        // Operation 6 becomes case 5 and returns the shared default, and operation 5 gives a new
        // zzoj; operation 2 and out-of-range codes give null.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zzz(zzb, "", new Object[]{"", "", "", zzoi.class});
            case 3:
                return new zzok();
            case 4:
                return new zzoj(null);
            case 5:
                return zzb;
            case 6:
                // The volatile zzd makes a parser stored by one thread visible to the others, and
                // the recheck under the lock stops a second zztj from being made.
                zzve messageParser = zzd;
                if (messageParser == null) {
                    synchronized (zzok.class) {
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
