/*
 * Message class with one shared default instance, which is created and registered through zztn.zzC
 * during class loading and handed out by zza. Its zzb method answers numbered requests with one of
 * these: a byte 1, a field table built by zzz, a fresh empty instance, a new zznx, the default
 * instance, or a lazily created parser.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzoa extends zztn implements zzuy {
    private static final zzoa zzb;
    private static volatile zzve zzd;
    private int zze;
    private int zzf;
    private int zzg;
    private zznf zzh;
    private int zzi;

    static {
        zzoa defaultInstance = new zzoa();
        zzb = defaultInstance;
        // Registration happens only after zzb is assigned, so the instance passed to zzC is the
        // same one that zza returns.
        zztn.zzC(zzoa.class, defaultInstance);
    }

    private zzoa() {
    }

    public static zzoa zza() {
        return zzb;
    }

    // Dispatches on the operation code passed in by the runtime.
    @Override
    public final Object zzb(int operation, Object argument, Object extra) {
        // Codes are one-based. Operation 1 returns byte 1, 3 returns the table referencing
        // zznz.zza and zzny.zza, 4 a new zzoa, 5 a new zznx, 6 zzb and 7 the parser; 2 and any
        // other code give null.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zzz(zzb, "", new Object[]{"", "", zznz.zza, "", zzny.zza, "", "", zzny.zza});
            case 3:
                return new zzoa();
            case 4:
                return new zznx(null);
            case 5:
                return zzb;
            case 6:
                // Double-checked locking on the volatile field: a second read under the class lock
                // ensures only one zztj is stored even when several threads race.
                zzve messageParser = zzd;
                if (messageParser == null) {
                    synchronized (zzoa.class) {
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
