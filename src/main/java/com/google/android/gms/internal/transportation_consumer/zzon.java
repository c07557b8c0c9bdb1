/*
 * Message class with two zztv fields initialized from zztn.zzt() and one zztx field from
 * zztn.zzu(), all set afresh for each instance. Its single default instance is registered with
 * zztn.zzC in the static block and returned by zza. zzb answers numbered requests with a byte 1, a
 * three-entry zzz table, new instances, a new zzom, the default, or a parser built once.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzon extends zztn implements zzuy {
    private static final zzon zzb;
    private static volatile zzve zzd;
    private zztv zze = zztn.zzt();
    private zztv zzf = zztn.zzt();
    private zztx zzg = zztn.zzu();

    static {
        zzon defaultInstance = new zzon();
        zzb = defaultInstance;
        zztn.zzC(zzon.class, defaultInstance);
    }

    private zzon() {
    }

    public static zzon zza() {
        return zzb;
    }

    // Dispatches on the operation code passed in by the runtime.
    @Override
    public final Object zzb(int operation, Object argument, Object extra) {
        // Operation 3 becomes case 2 and builds the zzz table, and operation 1 becomes case 0 and
        // returns byte 1; 2 and unlisted codes fall through to null.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zzz(zzb, "", new Object[]{"", "", ""});
            case 3:
                return new zzon();
            case 4:
                return new zzom(null);
            case 5:
                return zzb;
            case 6:
                // If two threads both see null, only the first to recheck under the class lock
                // creates the zztj, and the other reuses it.
                zzve messageParser = zzd;
                if (messageParser == null) {
                    synchronized (zzon.class) {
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
