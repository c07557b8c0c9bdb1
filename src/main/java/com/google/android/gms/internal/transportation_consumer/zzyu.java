/*
 * Message type with string, nested-message and list fields, kept around one shared default
 * instance zzd that is registered with zztn when the class loads. Static setters each set or
 * append to one field of a given message, and zzyt calls them. zzb answers numbered requests from
 * zztn: a byte constant, the field layout, new instances or builders, the default instance, or a
 * parser built once on demand.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzyu extends zztn implements zzuy {
    /**
     * The parser is created lazily; volatile makes a parser assigned inside the synchronized block
     * in zzb visible, fully built, to threads that read it without the lock.
     */
    private static volatile zzve zze;
    private static final zztw zzb = new zzys();
    private static final zzyu zzd = new zzyu();
    private zzwc zzg;
    private zzyj zzk;
    private zzzc zzl;
    private zzwc zzt;
    private zzsq zzu;
    private String zzf = "";
    private String zzh = "";
    private String zzi = "";
    private String zzj = "";
    private zztv zzm = zztn.zzt();
    private String zzn = "";
    private String zzo = "";
    private String zzp = "";
    private zztx zzq = zztn.zzu();
    private zztx zzr = zztn.zzu();
    private zztx zzs = zztn.zzu();
    private String zzv = "";

    static {
        // This runs after zzd is assigned because static initialisers run in textual order, so the
        // registered instance is never null.
        zztn.zzC(zzyu.class, zzd);
    }

    private zzyu() {}

    public static void zzH(zzyu message, zzxn item) {
        // getClass() throws NullPointerException on a null item before the list is touched.
        item.getClass();
        zztx list = message.zzq;
        // When zzc() reports false, the list is replaced by zztn.zzv(list) and the add goes to
        // that list; the field is updated, so later adds reuse it.
        if (!list.zzc()) {
            message.zzq = zztn.zzv(list);
        }
        message.zzq.add(item);
    }

    public static void zzJ(zzyu message, zzxh entry) {
        entry.getClass();
        zztx list = message.zzs;
        if (!list.zzc()) {
            message.zzs = zztn.zzv(list);
        }
        message.zzs.add(entry);
    }

    @Override
    public final Object zzb(int method, Object argument, Object extra) {
        // Requests arrive one-based, so request 1 maps to case 0, and request 2, like any number
        // without a case, returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", "", "", "", "", "", "", "", "",
                        zzxn.class, "", "", zzxh.class, "", "", ""};
                return zztn.zzz(zzd, "", objects);
            case 3:
                return new zzyu();
            case 4:
                return new zzyt(null);
            case 5:
                return zzd;
            case 6:
                zzve parser = zzyu.zze;
                if (parser == null) {
                    synchronized (zzyu.class) {
                        parser = zzyu.zze;
                        if (parser == null) {
                            parser = new zztj(zzd);
                            zzyu.zze = parser;
                        }
                    }
                }
                return parser;
            default:
                return null;
        }
    }

    public static void zzG(zzyu message, String value) {
        value.getClass();
        message.zzp = value;
    }

    public static void zzI(zzyu message, zzwc value) {
        value.getClass();
        message.zzg = value;
    }

    public static void zzK(zzyu message, zzsq value) {
        value.getClass();
        message.zzu = value;
    }

    public static void zzL(zzyu message, String value) {
        value.getClass();
        message.zzv = value;
    }

    public static void zzM(zzyu message, String value) {
        value.getClass();
        message.zzh = value;
    }

    public static zzyt zza() {
        return (zzyt) zzd.zzp();
    }

    public static zzyu zzc() {
        return zzd;
    }

    public static void zzd(zzyu message, String value) {
        value.getClass();
        message.zzf = value;
    }

    public static void zze(zzyu message, String value) {
        value.getClass();
        message.zzi = value;
    }

    public static void zzf(zzyu message, zzyj value) {
        value.getClass();
        message.zzk = value;
    }

    public static void zzg(zzyu message, zzzc value) {
        value.getClass();
        message.zzl = value;
    }
}
