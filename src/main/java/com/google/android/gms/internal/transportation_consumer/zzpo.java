/*
 * Message type with many int, long, boolean, string, list and nested-message fields, built like
 * zzpn around one default instance that is created and registered in the static initializer. The
 * static setters write one field and then mark it in the bit sets zzf or zzg. The dispatcher zzb
 * serves the default instance, new instances, a zzos companion, a zztn.zzz table and a lazily
 * built parser. zza() obtains a zzos from the default instance through zzp, which is also the type
 * the dispatcher creates for index 5.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzpo extends zztn implements zzuy {
    private static volatile zzve zze;
    private static final zztw zzb;
    private static final zzpo zzd;
    private boolean zzA;
    private int zzB;
    private int zzC;
    private int zzD;
    private int zzE;
    private int zzF;
    private int zzG;
    private boolean zzH;
    private int zzI;
    private int zzJ;
    private int zzK;
    private int zzM;
    private int zzN;
    private int zzO;
    private boolean zzP;
    private zzmo zzQ;
    private int zzR;
    private int zzS;
    private int zzU;
    private int zzV;
    private int zzW;
    private int zzX;
    private int zzY;
    private int zzZ;
    private long zzaA;
    private zzmv zzaB;
    private int zzaC;
    private zzok zzaE;
    private boolean zzaG;
    private int zzaH;
    private int zzaI;
    private zzpe zzaJ;
    private int zzaK;
    private long zzaL;
    private int zzaM;
    private zznl zzaN;
    private zzns zzaO;
    private long zzaQ;
    private boolean zzaR;
    private boolean zzaS;
    private long zzaa;
    private int zzab;
    private int zzac;
    private int zzad;
    private boolean zzae;
    private int zzag;
    private zzmy zzah;
    private boolean zzai;
    private int zzaj;
    private zzni zzam;
    private zznb zzan;
    private zzoa zzao;
    private long zzap;
    private zzod zzaq;
    private zzon zzar;
    private boolean zzas;
    private int zzat;
    private int zzau;
    private boolean zzav;
    private boolean zzaw;
    private long zzax;
    private int zzay;
    private zzpn zzaz;
    /**
     * zzf and zzg act as presence bit sets: the setters below set bit 5 of zzf and bits 15, 20 and
     * 21 of zzg as they write their fields.
     */
    private int zzf;
    private int zzg;
    private int zzh;
    private int zzi;
    private int zzj;
    private int zzk;
    private int zzl;
    private int zzn;
    private int zzo;
    private int zzp;
    private boolean zzq;
    private int zzr;
    private boolean zzs;
    private boolean zzt;
    private boolean zzu;
    private boolean zzv;
    private int zzw;
    private boolean zzx;
    private boolean zzy;
    private boolean zzz;
    /**
     * String fields start as empty strings, so a fresh instance holds no null in them, and zze
     * keeps it that way by rejecting null.
     */
    private String zzm = "";
    private String zzL = "";
    /**
     * List fields start from zztn.zzt() rather than null.
     */
    private zztv zzT = zztn.zzt();
    private String zzaf = "";
    private zztv zzak = zztn.zzt();
    private String zzal = "";
    private String zzaD = "";
    private String zzaF = "";
    private String zzaP = "";

    static {
        // zzb is filled with a zzop before the default instance exists, so it is already set when
        // zztn.zzC registers that instance.
        zzb = new zzop();
        zzpo defaultInstance = new zzpo();
        zzd = defaultInstance;
        zztn.zzC(zzpo.class, defaultInstance);
    }

    private zzpo() {
    }

    public static zzos zza() {
        // The result of zzp is cast without a check, so any type other than zzos would throw
        // ClassCastException here.
        return (zzos) zzd.zzp();
    }

    public static zzpo zzc() {
        return zzd;
    }

    // Always stores true; the flag argument is not read.
    public static void zzd(zzpo message, boolean value) {
        // Sets bit 15 (32768) of zzg to mark zzae as present.
        message.zzg |= 32768;
        message.zzae = true;
    }

    public static void zze(zzpo message, String value) {
        // Throws NullPointerException on null before touching the message, so neither zzal nor bit
        // 21 (2097152) of zzg changes.
        value.getClass();
        message.zzg |= 2097152;
        message.zzal = value;
    }

    public static void zzf(zzpo message, int value) {
        // The argument is stored minus one, so passing 1 stores 0 in zzn, and bit 5 (32) of zzf
        // then marks it present.
        message.zzn = value - 1;
        message.zzf |= 32;
    }

    public static void zzg(zzpo message, int value) {
        // Same scheme as zzf: passing 3 stores 2 in zzaj, and bit 20 (1048576) of zzg marks it.
        message.zzaj = value - 1;
        message.zzg |= 1048576;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object zzb(int method, Object obj, Object obj2) {
        // Indexes are shifted by one as in zzpn: 1 yields the byte 1, 3 builds the field table, 4
        // a new message, 5 a zzos, 6 the default instance and 7 the parser, while 2 and unknown
        // values yield null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // The 120 entries mix strings with objects taken from static zza fields or zza()
                // calls. zztn.zzz receives them with the default instance in exactly this order,
                // so inserting or removing an entry shifts every later index.
                Object[] objects = new Object[120];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                objects[3] = "";
                objects[4] = zzqy.zza();
                objects[5] = "";
                objects[6] = zzqv.zza();
                objects[7] = "";
                objects[8] = zzou.zza;
                objects[9] = "";
                objects[10] = "";
                objects[11] = "";
                objects[12] = "";
                objects[13] = zzow.zza;
                objects[14] = "";
                objects[15] = "";
                objects[16] = "";
                // The same zzpl.zza object fills both slot 17 and slot 19.
                zztu verifier = zzpl.zza;
                objects[17] = verifier;
                objects[18] = "";
                objects[19] = verifier;
                objects[20] = "";
                objects[21] = zzaai.zza();
                objects[22] = "";
                objects[23] = zzoz.zza;
                objects[24] = "";
                objects[25] = zzpi.zza;
                objects[26] = "";
                objects[27] = zzoy.zza;
                objects[28] = "";
                objects[29] = zzaal.zza();
                objects[30] = "";
                objects[31] = "";
                objects[32] = "";
                objects[33] = zzaaf.zza();
                objects[34] = "";
                objects[35] = "";
                objects[36] = zzoq.zza;
                objects[37] = "";
                objects[38] = zzox.zza;
                objects[39] = "";
                objects[40] = "";
                objects[41] = zzpa.zza;
                objects[42] = "";
                objects[43] = "zzz";
                objects[44] = "";
                objects[45] = "";
                objects[46] = zzc.zza();
                objects[47] = "";
                objects[48] = "";
                objects[49] = zzpj.zza;
                objects[50] = "";
                objects[51] = "";
                objects[52] = zzpg.zza;
                objects[53] = "";
                objects[54] = zzxa.zza();
                objects[55] = "";
                objects[56] = zzrb.zza();
                objects[57] = "";
                objects[58] = "";
                objects[59] = "";
                objects[60] = "";
                objects[61] = zzpb.zza;
                objects[62] = "";
                objects[63] = "";
                objects[64] = zzpf.zza;
                objects[65] = "zzad";
                objects[66] = zzot.zza;
                objects[67] = "zzab";
                objects[68] = zzor.zza;
                objects[69] = "zzac";
                objects[70] = "";
                objects[71] = "zzaf";
                objects[72] = "zzag";
                objects[73] = zzph.zza;
                objects[74] = "";
                objects[75] = "zzai";
                objects[76] = "";
                objects[77] = zzov.zza;
                objects[78] = "";
                objects[79] = "zzak";
                objects[80] = "zzal";
                objects[81] = "zzam";
                objects[82] = "zzan";
                objects[83] = "";
                objects[84] = "";
                objects[85] = "zzap";
                objects[86] = "";
                objects[87] = "zzar";
                objects[88] = "zzas";
                objects[89] = "zzat";
                objects[90] = "";
                objects[91] = "zzav";
                objects[92] = "zzaw";
                objects[93] = "zzax";
                objects[94] = "zzay";
                objects[95] = "";
                objects[96] = "";
                objects[97] = "";
                objects[98] = "";
                objects[99] = "";
                objects[100] = zzmr.zza();
                objects[101] = "";
                objects[102] = "";
                objects[103] = "";
                objects[104] = "";
                objects[105] = "";
                objects[106] = "";
                objects[107] = "";
                objects[108] = "";
                objects[109] = "";
                objects[110] = zzpk.zza;
                objects[111] = "";
                objects[112] = "";
                objects[113] = "";
                objects[114] = "";
                objects[115] = "";
                objects[116] = "";
                objects[117] = "";
                objects[118] = "";
                objects[119] = "";
                // The table is rebuilt on every call with this index, and nothing here caches it.
                return zztn.zzz(zzd,
                        "", objects);
            case 3:
                return new zzpo();
            case 4:
                return new zzos(null);
            case 5:
                return zzd;
            case 6:
                // Double-checked locking: the volatile zze lets later calls skip the lock, and the
                // second read under the lock stops two threads from each installing their own
                // parser.
                zzve parser = zzpo.zze;
                if (parser == null) {
                    synchronized (zzpo.class) {
                        parser = zzpo.zze;
                        if (parser == null) {
                            parser = new zztj(zzd);
                            zzpo.zze = parser;
                        }
                    }
                }
                return parser;
        }
    }
}
