/*
 * Holds a static seven-element int table, filled in the class initializer right after zztm.zza()
 * runs. zzoc's public constructor takes this type as a parameter without using it.
 */
package com.google.android.gms.internal.transportation_consumer;

final class zzob {
    // Lookup table filled once when the class loads.
    static final int[] zza;

    static {
        zztm.zza();
        // After the stores below, every index is set: 3 maps to 1, 4 to 2, 2 to 3, 5 to 4, 6 to 5,
        // 0 to 6 and 1 to 7.
        zza = new int[7];
        try {
            zza[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            zza[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            zza[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            zza[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            zza[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            zza[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            zza[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
